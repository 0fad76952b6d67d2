package app.listener;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.arch.core.executor.TaskExecutor;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import g.b0_2;
import g.i0_2;

import h.g1_2;
import h.o2_2;
import h.t3;

import h0.d0_2;
import h0.e0_2;
import h0.e2_2;
import h0.g2_2;
import h0.t_2;
import h0.v0_2;
import h0.v1_2;
import h0.w1_2;
import h0.x1_2;

import i0.w_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import t1.q_2;

import y0.k0_2;

/**
 * One class serves many roles: each constructor sets a numeric type tag and an untyped value, and
 * each method casts value to the class its caller's tag implies. Calling a method under another
 * tag throws ClassCastException.
 */
public class CompatHolder implements o2_2, b0_2, g.m_2, g1_2, t_2, h0.h_2, w0.d_2, w_2, q_2, m1.a_2 {

    /**
     * Volatile so a thread that sees a non-null instance also sees its fully built fields under
     * the double-checked lock below.
     */
    public static volatile CompatHolder instance;

    public CompatHolder(Context context) {
        this.type = 0;
        // The application context is kept so the singleton holds no Activity; only the first
        // caller's context is ever used.
        this.value = context.getApplicationContext()
                .getSharedPreferences("jalretec_pref", Context.MODE_PRIVATE);

    }

    // ── 单例入口 ──────────────────────────────────────────────────────
    public static CompatHolder getInstance(Context context) {
        // The unsynchronized first check keeps later calls lock-free; the second check stops two
        // racing first callers from building two instances.
        if (instance == null) {
            synchronized (CompatHolder.class) {
                if (instance == null) {
                    instance = new CompatHolder(context);
                }
            }
        }
        return instance;
    }

    // ── String ────────────────────────────────────────────────────────
    public final String getStringPref(String key, String defVal) {
        return ((SharedPreferences) value).getString(key, defVal);
    }

    // ── Boolean ───────────────────────────────────────────────────────
    public final boolean getBooleanPref(String key, boolean defVal) {
        return ((SharedPreferences) value).getBoolean(key, defVal);
    }

    // ── Int ───────────────────────────────────────────────────────────
    public final int getIntPref(String key, int defVal) {
        return ((SharedPreferences) value).getInt(key, defVal);
    }

    // ── 累加 ──────────────────────────────────────────────────────────
    public final int addToIntPref(String key, int delta) {
        // A missing key counts as 0, so an absent key with delta 3 stores and returns 3. The
        // returned value is computed locally and does not wait for apply() to write to disk.
        int newVal = ((SharedPreferences) value).getInt(key, 0) + delta;
        ((SharedPreferences) value).edit().putInt(key, newVal).apply();
        return newVal;
    }

    public final void putStringPref(String key, String val) {
        ((SharedPreferences) value).edit().putString(key, val).apply();
    }

    public int type;
    public final Object value;

    /**
     * Tags: 10 concurrent map, 14 and 15 chosen by SDK level, 21 HashMap, 22 ArrayList; any other
     * tag gets an ArrayDeque.
     */
    public CompatHolder(int type) {
        this.type = type;
        switch (type) {
            case 10:
                value = new ConcurrentHashMap<>();
                break;
            case 14: {
                int sdk = Build.VERSION.SDK_INT;
                // Uses the newest implementation the device supports: API 30 and up, then 29, then
                // everything older.
                value = sdk >= 30 ? new x1_2() : sdk >= 29 ? new w1_2() : new v1_2();
                break;
            }
            case 15:
                value = Build.VERSION.SDK_INT >= 26 ? new i0.m_2(this) : new i0.l_2(this);
                break;
            case 21:
                value = new HashMap<>();
                break;
            case 22:
                value = new ArrayList<>();
                break;
            default:
                value = new ArrayDeque<>();
                break;
        }
    }

    /**
     * Stores value as given with no check, so the tag and the value's class must match for later
     * casts.
     */
    public CompatHolder(int type, Object value){
        this.type=type;this.value=value;
    }
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    @Override
    public void a(int i) {

    }

    @Override
    public final void b(g.o_2 menu, boolean allMenusAreClosing) {
        if (menu instanceof i0_2) {
            menu.k().c(false);
        }

        // The close is forwarded only when a callback is set.
        b0_2 callback=((h.n_2)this.value).e;
        if (callback != null) {
            callback.b(menu, allMenusAreClosing);
        }

    }

    @Override
    public void q(int i) {

    }

    @Override
    public final boolean c(g.o_2 menu, MenuItem menuItem) {

        h.q_2 listener=((ActionMenuView)this.value).A;
        if (listener != null) {
            Iterator iterator = ((CopyOnWriteArrayList) ((t3) listener).a.G.c).iterator();
            // any registered menu provider ends here with an exception
            if (iterator.hasNext()) {
                androidx.activity.h_2.h(iterator.next());
                // throw null raises a NullPointerException, so this method returns false only when
                // no provider is registered.
                throw null;
            }
        }
        return false;
    }

    @Override
    public final g2_2 d(View view, g2_2 insets) {
        // Tag 8 treats value as a CoordinatorLayout. Every other tag treats it as l1.h_2.
        switch (type){
            case 8:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.value;
                // Equal insets return early, so repeated dispatches of the same insets cause no
                // relayout.
                if (!g0.b_2.a(coordinatorLayout.n, insets)) {
                    coordinatorLayout.n = insets;
                    int i = insets.d();
                    boolean optpaque = i > 0;
                    coordinatorLayout.o = optpaque;
                    // Drawing is skipped only when the top inset is not positive and there is no
                    // background.
                    coordinatorLayout.setWillNotDraw(!optpaque && coordinatorLayout.getBackground() == null);

                    e2_2 impl=insets.a;
                    if (!impl.m()) {
                        int childCount = coordinatorLayout.getChildCount();

                        for (int childIndex = 0; childIndex < childCount; ++childIndex) {
                            View childView = coordinatorLayout.getChildAt(childIndex);
                            WeakHashMap viewMap = v0_2.a;
                            if (d0_2.b(childView) && ((v.d_2) childView.getLayoutParams()).a != null && impl.m()) {
                                break;
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return insets;
            default:
                l1.g_2 edgeCallback;
                l1.h_2 sheet;
                l1.h_2 sheet2;
                l1.h_2 sheet3;
                l1.h_2 sheet4;
                // The previous edge callback is removed before a new one is built, so each
                // dispatch leaves only the latest one registered.
                sheet=(l1.h_2)this.value;
                edgeCallback=sheet.m;
                if(edgeCallback!=null)
                    sheet.f.W.remove(edgeCallback);
                sheet2=(l1.h_2)this.value;
                sheet2.m=new l1.g_2(sheet2.i,insets);
                sheet3=(l1.h_2)this.value;
                sheet3.m.e(sheet3.getWindow());
                sheet4=(l1.h_2)this.value;
                BottomSheetBehavior behavior = sheet4.f;
                l1.g_2 newCallback = sheet4.m;
                ArrayList callbacks = behavior.W;
                // The contains check keeps the new callback in the behavior's list at most once.
                if (!callbacks.contains(newCallback)) {
                    callbacks.add(newCallback);
                }
                return insets;

        }
    }

    @Override
    public final void e(g.o_2 menu) {

        g.m_2 callback=((ActionMenuView)value).v;
        if (callback != null) {
            callback.e(menu);
        }

    }

    @Override
    public final int f() {
        // Valid only for tag 12, where value is a ContentInfo.
        return ((ContentInfo) value).getSource();
    }

    /**
     * Cancels hover runnables that p posted with this menu as their token.
     */
    @Override
    public final void g(g.o_2 menu, MenuItem menuItem) {

        ((g.i_2)this.value).g_3.removeCallbacksAndMessages(menu);
    }


    @Override
    public final ClipData h() {
        return ((ContentInfo) value).getClip();
    }


    @Override
    public final boolean i(View view) {
        boolean rtl;
        // When dismissal is allowed, the view slides off by its full width in a direction set by d
        // and the layout direction, then is hidden with alpha 0.
        boolean canDismiss = ((SwipeDismissBehavior<?>)this.value).v(view);
        if (canDismiss) {
            WeakHashMap viewMap=v0_2.a;
            if (e0_2.d(view) == 1) {
                rtl=true;
            } else {
                rtl=false;
            }

            // With d == 0 under RTL, or d == 1 under LTR, the view moves left. All other cases
            // move it right.
            if (((SwipeDismissBehavior<?>) value).d == 0 && rtl || ((SwipeDismissBehavior<?>) value).d == 1 && !rtl) {
                view.offsetLeftAndRight(-view.getWidth());
            } else {
                view.offsetLeftAndRight(view.getWidth());
            }

            view.setAlpha(0.0f);
        }

        return canDismiss;
    }

    @Override
    public final boolean j(g.o_2 menu) {

        g.o_2 currentMenu = ((h.n_2) this.value).c;
        // Reopening the menu that is already current returns false and leaves y unchanged.
        if (menu == currentMenu) {
            return false;
        } else {
            ((h.n_2)this.value).y = (((i0_2)menu)).A.a;
            b0_2 callback=((h.n_2)this.value).e;
            return callback != null ? callback.j(menu) : false;
        }

    }

    @Override
    public final int k() {
        return ((ContentInfo) value).getFlags();
    }

    @Override
    public final void l() {
        android.util.Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }


    @Override
    public final g2_2 m(View view, g2_2 insets, k0_2 padding) {

        int bottom=padding.d;
        padding.d=insets.a()+bottom;
        WeakHashMap viewMap= v0_2.a;
        int direction=e0_2.d(view);

        int rtl=1;
        if(direction!=rtl)
            rtl=0;
        int left=insets.b();
        int right=insets.c();
        int startInset=rtl!=0? (right):left;

        int start=padding.a +=startInset;
        int top=padding.b;

        int endInset= rtl != 0 ? left : right;

        padding.c +=(endInset);
        // Top padding is passed through unchanged.
        e0_2.k(view, start, top, padding.c, padding.d);
        return insets;
    }

    @Override
    public final ContentInfo n() {
        return (ContentInfo) this.value;
    }

    @Override
    public final void o(final int resultCode, final Object data) {
        String code;
        switch (resultCode) {
            case 1:
                code = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                code = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                code = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                code = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                code = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                code = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                code = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                code = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                code = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                code = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                code = "";
                break;
        }
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            android.util.Log.e("ProfileInstaller", code, (Throwable) data);
        } else {
            android.util.Log.d("ProfileInstaller", code);
        }
        ((ProfileInstallReceiver) this.value).setResultCode(resultCode);
    }

    // opens the following submenu after a short hover delay
    @Override
    public final void p(g.o_2 menu, g.q_2 item) {

        ((g.i_2)this.value).g_3.removeCallbacksAndMessages(null);
        // If menu is not in the list, nothing is posted, though pending hovers were already
        // cleared above.
        int size = ((g.i_2)this.value).i.size();
        int index=-1;
        for (int i = 0; i < size; ++i) {
            if (menu == ((g.h_2) ((g.i_2)this.value).i.get(i)).b) {
                    index=i;
                break;
            }
        }
        if(index==-1){
            return;
        }
        index+=1;
        // next is null when menu is the last entry.
        g.h_2 next = index < ((g.i_2)this.value).i.size() ? (g.h_2) ((g.i_2)this.value).i.get(index) : null;
        g.g_2 hoverRunnable = new g.g_2(this, next, item, menu,0);
        // Fires 200 ms of uptime later. It is posted with menu as token so g can cancel it.
        long l = SystemClock.uptimeMillis() + 200L;

        ((g.i_2) this.value).g_3.postAtTime(hoverRunnable, menu, l);
    }


    public CompatHolder(MaterialButtonToggleGroup materialButtonToggleGroup){
        // Tag 29 holds the toggle group itself.
        this(29,materialButtonToggleGroup);
    }

    public CompatHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.type = 16;
        // API 25 and up uses k0.g_2; older devices use the other wrapper. Either way the tag is
        // 16.
        this.value = Build.VERSION.SDK_INT >= 25 ? new k0.g_2(contentUri, description, linkUri)
                : new androidx.activity.result.d_2(contentUri, description, linkUri);
    }

    public CompatHolder(ContentInfo info) {
        this.type = 12;
        // rejects a null ContentInfo
        info.getClass();
        this.value = info;
    }

    public CompatHolder(TextView textView) {
        this.type = 20;
        // A null TextView fails here with a message rather than later inside r0.i_2.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.value = new r0.i_2(textView);
    }

    public CompatHolder(TaskExecutor executor) {
        this.type = 9;
        this.value = executor;
    }

    public CompatHolder(ByteBuffer buffer) {
        this.type = 19;
        this.value = buffer;
        // Sets big-endian on the buffer passed in, so other users of that buffer also see the
        // change.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    public final long readUnsignedInt() {
        // The mask keeps the 32 bits unsigned: bytes FF FF FF FF read as -1 and are returned as
        // 4294967295.
        return ((ByteBuffer) value).getInt() & 0xffffffffL;
    }

    public final void skip(int count) {
        ByteBuffer buffer = (ByteBuffer) value;
        ((Buffer) buffer).position(buffer.position() + count);
    }

    public i0.j_2 createNodeInfo(int virtualViewId) {
        return null;
    }

    public i0.j_2 findFocusNode(int focus) {
        return null;
    }

    @Override
    public final String toString() {

        switch(this.type){

            // Only tag 12 has a custom text. Other tags use Object.toString.
            case 12 :return "ContentInfoCompat{" + (ContentInfo) this.value + "}";
           default:
                return super.toString();
        }
    }

    /** Picks the entry whose weight and italic flag are closest to the requested style. */
    public static Object findBestMatch(Object[] entries, int style, a2.e_2 selector) {
        // Style bit 0 asks for weight 700 rather than 400, and bit 1 asks for italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object entry : entries) {
            // Selector 0 reads entries as e0.i_2, any other value as z.h_2.
            int kind = selector.a;
            int weight;
            switch (kind) {
                case 0:
                    weight = ((e0.i_2) entry).c;
                    break;
                default:
                    weight = ((z.h_2) entry).b;
                    break;
            }
            // Weight distance counts double and an italic mismatch adds 1, so weight dominates.
            // Asking for 700 upright, a 600 italic entry scores 201 and a 400 upright entry scores
            // 600.
            int score = Math.abs(weight - targetWeight) * 2;
            boolean italic;
            switch (kind) {
                case 0:
                    italic = ((e0.i_2) entry).d;
                    break;
                default:
                    italic = ((z.h_2) entry).c;
                    break;
            }
            score += italic == targetItalic ? 0 : 1;
            // The strict comparison keeps the earliest entry on ties. An empty array returns null.
            if (best == null || bestScore > score) {
                best = entry;
                bestScore = score;
            }
        }
        return best;
    }

    public Typeface createFontFamilyTypeface(Context context, z.g_2 family, Resources resources, int style) {
        a2.e_2 selector = new a2.e_2(1);

        z.h_2 entry = (z.h_2) findBestMatch(family.a, style, selector);

        if (entry == null) {
            return null;
        }
        int resourceId = entry.f;

        String fileName = entry.a;

        Typeface typeface = a0.h_2.a.createTypefaceFromResource(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            // The typeface is cached only when creation succeeded.
            String cacheKey = a0.h_2.b(resources, resourceId, fileName, 0, style);
            a0.h_2.b.b(cacheKey, typeface);
        }

        long nativeInstance;
        if (typeface != null) {
            try {
                // Reads the private native handle by reflection. On failure the handle is 0 and
                // the family is not recorded.
                Field field = Typeface.class.getDeclaredField("native_instance");
                field.setAccessible(true);
                nativeInstance = ((Number) field.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0L;
            }
        } else {
            nativeInstance = 0L;
        }

        // Tag 10 map, keyed by native handle so a typeface can be traced back to its family.
        if (nativeInstance != 0L) {
            ((ConcurrentHashMap) this.value).put(nativeInstance, family);
        }
        return typeface;
    }

    public Typeface createTypefaceFromUris(Context context, e0.i_2[] fonts, int style) {
        // An empty array returns null before any entry is chosen.
        if (fonts.length < 1) {
            Typeface tf=null;
            return tf;}
        InputStream inputStream = null;
        e0.i_2 best = findBestUriEntry(style, fonts);
        try {
            inputStream = context.getContentResolver().openInputStream(best.a);
            return createTypefaceFromStream(context, inputStream);} catch (IOException iOException) {
            return null;}
        finally {TypefaceCompatUtil.closeQuietly(inputStream);}

    }
    public Typeface createTypefaceFromStream(Context context, InputStream stream) {

        File file=TypefaceCompatUtil.getTempFile(context);


        // No temporary file means no typeface.
        if (file == null) {return null;}

        else {

        try {
            boolean success= TypefaceCompatUtil.copyToFile(file, stream);
             if(success) {
                 return Typeface.createFromFile(file.getPath());
             } else return null;

        }
        catch (RuntimeException runtimeException) {return null;}
        finally {file.delete();}

    }}

    public Typeface createTypefaceFromResource(Context context, Resources resources, int resourceId, String fileName, int style) {
        File file=TypefaceCompatUtil.getTempFile(context);
        Typeface tf=null;
        if (file == null) {
            return tf;
        } else {
            try {
                boolean copied=TypefaceCompatUtil.copyToFile(file, resources, resourceId);
                if (copied) {
                return Typeface.createFromFile(file.getPath());
            } else return tf;
        } catch(RuntimeException runtimeException){
                return null;
            } finally {
                // Deleted on every path, after createFromFile has read the file.
                file.delete();
            }

        }}

    public e0.i_2 findBestUriEntry(int style, e0.i_2[] fonts) {
        return (e0.i_2) findBestMatch(fonts, style, new a2.e_2(0));
    }

}
