/*
 * Wraps one Object in value behind an integer tag in type, and implements many unrelated callback
 * interfaces by casting value to whatever each callback expects. Each constructor picks the tag
 * and builds or stores value: tag 0 holds a SharedPreferences used by the pref getters and setters
 * and shared process-wide through getInstance, tag 19 holds a ByteBuffer for the big-endian
 * readers, tag 10 holds a ConcurrentHashMap that createFontFamilyTypeface fills, and other tags
 * hold menu, inset, content or accessibility objects. A method works only when value is the type
 * it casts to; otherwise the cast throws ClassCastException. Among the methods, only toString and
 * the two-argument onApplyWindowInsets read the tag.
 */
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

import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.Toolbar;
import androidx.arch.core.executor.TaskExecutor;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.StyleExtractor;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.ViewUtils;

import h.o2_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class CompatHolder implements o2_2, MenuPresenter.Callback, MenuBuilder.Callback, MenuItemHoverListener,
        OnApplyWindowInsetsListener, ContentInfoCompat.Compat, ViewUtils.OnApplyWindowInsetsListener,
        AccessibilityViewCommand, ProfileInstaller.DiagnosticsCallback, m1.a_2 {

    /**
     * Process-wide prefs holder; volatile so the double-checked lock in getInstance publishes a
     * fully built object to other threads.
     */
    public static volatile CompatHolder instance;

    /**
     * Builds the tag-0 holder, opening the named preferences file in MODE_PRIVATE from the
     * application context; every pref method reads that one SharedPreferences.
     */
    public CompatHolder(Context context) {
        this.type = 0;
        this.value = context.getApplicationContext()
                .getSharedPreferences("jalretec_pref", Context.MODE_PRIVATE);

    }

    // ── 单例入口 ──────────────────────────────────────────────────────
    public static CompatHolder getInstance(Context context) {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from building two holders. Later calls ignore
        // their context argument.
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
        // Returns defVal when the key is absent; a value stored under the key with another type
        // makes SharedPreferences throw ClassCastException.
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
        // Treats a missing key as 0, adds delta and writes the sum back with apply, which updates
        // memory at once and disk later. E.g. stored 3 with delta 2 returns and stores 5; a
        // missing key with delta -1 gives -1. The int sum wraps past Integer.MAX_VALUE.
        int newVal = ((SharedPreferences) value).getInt(key, 0) + delta;
        ((SharedPreferences) value).edit().putInt(key, newVal).apply();
        return newVal;
    }

    /**
     * apply updates the in-memory value at once and writes to disk later; a null val removes the
     * key.
     */
    public final void putStringPref(String key, String val) {
        ((SharedPreferences) value).edit().putString(key, val).apply();
    }

    /**
     * Tag naming which concrete class value holds; each constructor sets it once, though the field
     * is public and not final.
     */
    public int type;
    /**
     * Target of every cast in this class; final, so a holder keeps the same object for its whole
     * life.
     */
    public final Object value;

    public CompatHolder(int type) {
        this.type = type;
        // Tags 10, 14, 15, 21 and 22 get a fresh object of a fixed kind; any other tag, including
        // 0, gets an empty ArrayDeque. E.g. new CompatHolder(21) holds an empty HashMap.
        switch (type) {
            case 10:
                value = new ConcurrentHashMap<>();
                break;
            case 14: {
                int sdk = Build.VERSION.SDK_INT;
                // R and later get BuilderImpl30, Q gets BuilderImpl29, and older releases the base
                // BuilderImpl.
                value = sdk >= Build.VERSION_CODES.R ? new WindowInsetsCompat.BuilderImpl30()
                        : sdk >= Build.VERSION_CODES.Q ? new WindowInsetsCompat.BuilderImpl29()
                        : new WindowInsetsCompat.BuilderImpl();
                break;
            }
            case 15:
                // O and later get the Api26 provider, older releases the Api19 one; both are given
                // this holder.
                value = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26(this)
                        : new AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19(this);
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
     * Stores value as given, with no copy and no null check, for tags whose target already exists,
     * such as 29 for a toggle group.
     */
    public CompatHolder(int type, Object value){
        this.type=type;this.value=value;
    }
    /**
     * Declines every action, so callers see it as not handled.
     */
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    @Override
    public void a(int i) {

    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing a submenu also closes its root menu, so the whole chain closes and not only the
        // submenu.
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }

        // value must be an ActionMenuPresenter; its callback, when set, hears the close after the
        // root menu is closed.
        MenuPresenter.Callback callback=((ActionMenuPresenter)this.value).mCallback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }

    }

    @Override
    public void q(int i) {

    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {

        // value must be an ActionMenuView. With no click listener, or a toolbar with no menu
        // providers, the result is false.
        ActionMenuView.OnMenuItemClickListener listener=((ActionMenuView)this.value).mOnMenuItemClickListener;
        if (listener != null) {
            Iterator iterator = ((Toolbar.MenuViewItemClickListener) listener).toolbar.mMenuHostHelper.mMenuProviders.iterator();
            // any registered menu provider ends here with an exception
            if (iterator.hasNext()) {
                Objects.requireNonNull(iterator.next());
                throw null;
            }
        }
        return false;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Tag 8 treats value as a CoordinatorLayout. Every other tag treats it as a BottomSheetDialog.
        switch (type){
            // Does nothing when the insets equal the last ones seen, so repeated dispatches skip
            // the relayout.
            case 8:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.value;
                if (!Objects.equals(coordinatorLayout.mLastInsets, insets)) {
                    coordinatorLayout.mLastInsets = insets;
                    // A positive top system inset turns on the status bar background; the layout
                    // keeps drawing if it has that or a background of its own. E.g. top 0 with no
                    // background gives setWillNotDraw(true).
                    int i = insets.getSystemWindowInsetTop();
                    boolean optpaque = i > 0;
                    coordinatorLayout.mDrawStatusBarBackground = optpaque;
                    coordinatorLayout.setWillNotDraw(!optpaque && coordinatorLayout.getBackground() == null);

                    WindowInsetsCompat.Impl impl=insets.mImpl;
                    if (!impl.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();

                        for (int childIndex = 0; childIndex < childCount; ++childIndex) {
                            View childView = coordinatorLayout.getChildAt(childIndex);
                            if (ViewCompat.getFitsSystemWindows(childView) && ((CoordinatorLayout.LayoutParams) childView.getLayoutParams()).mBehavior != null && impl.isConsumed()) {
                                break;
                            }
                        }
                    }
                    // Layout is requested only when the insets changed; in both cases the insets
                    // are returned as received.
                    coordinatorLayout.requestLayout();
                }
                return insets;
            // Swaps the previous edge-to-edge callback for one built from the new insets, so only
            // the callback for the latest insets stays on the behavior.
            default:
                BottomSheetDialog.EdgeToEdgeCallback edgeCallback;
                BottomSheetDialog sheet;
                sheet=(BottomSheetDialog)this.value;
                edgeCallback=sheet.edgeToEdgeCallback;
                if(edgeCallback!=null)
                    sheet.behavior.callbacks.remove(edgeCallback);
                sheet.edgeToEdgeCallback=new BottomSheetDialog.EdgeToEdgeCallback(sheet.bottomSheet,insets);
                sheet.edgeToEdgeCallback.setWindow(sheet.getWindow());
                BottomSheetBehavior behavior = sheet.behavior;
                BottomSheetDialog.EdgeToEdgeCallback newCallback = sheet.edgeToEdgeCallback;
                ArrayList callbacks = behavior.callbacks;
                // The contains check stops the same callback from being added twice.
                if (!callbacks.contains(newCallback)) {
                    callbacks.add(newCallback);
                }
                return insets;

        }
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {

        // Forwards mode changes to the view's builder callback when one is set; value must be an
        // ActionMenuView.
        MenuBuilder.Callback callback=((ActionMenuView)value).mMenuBuilderCallback;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }

    }

    @Override
    public final int getSource() {
        // Tag-12 holders only: reads straight from the platform ContentInfo, a class that exists
        // from API 31.
        return ((ContentInfo) value).getSource();
    }

    /**
     * Cancels hover runnables that onItemHoverEnter posted with this menu as their token.
     */
    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItem menuItem) {

        ((CascadingMenuPopup)this.value).mSubMenuHoverHandler.removeCallbacksAndMessages(menu);
    }


    @Override
    public final ClipData getClip() {
        return ((ContentInfo) value).getClip();
    }


    @Override
    public final boolean perform(View view) {
        boolean rtl;
        // When dismissal is allowed, the view slides off by its full width in a direction set by
        // swipeDirection and the layout direction, then is hidden with alpha 0.
        boolean canDismiss = ((SwipeDismissBehavior<?>)this.value).canSwipeDismissView(view);
        if (canDismiss) {
            if (ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL) {
                rtl=true;
            } else {
                rtl=false;
            }

            // With swipeDirection 0 under RTL, or 1 under LTR, the view moves left. All other cases
            // move it right.
            if (((SwipeDismissBehavior<?>) value).swipeDirection == 0 && rtl || ((SwipeDismissBehavior<?>) value).swipeDirection == 1 && !rtl) {
                // E.g. a 300 px wide view under LTR with swipeDirection 1 moves its left edge by
                // -300, off the left side.
                view.offsetLeftAndRight(-view.getWidth());
            } else {
                view.offsetLeftAndRight(view.getWidth());
            }

            view.setAlpha(0.0f);
        }

        // true reports that the dismiss action ran; false when the behavior refuses the view,
        // which is then left untouched.
        return canDismiss;
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {

        MenuBuilder currentMenu = ((ActionMenuPresenter) this.value).mMenu;
        // Reopening the menu that is already current returns false and leaves mOpenSubMenuId
        // unchanged.
        if (menu == currentMenu) {
            return false;
        } else {
            ((ActionMenuPresenter)this.value).mOpenSubMenuId = (((SubMenuBuilder)menu)).mItem.mId;
            MenuPresenter.Callback callback=((ActionMenuPresenter)this.value).mCallback;
            // Returns false when no callback is set.
            return callback != null ? callback.onOpenSubMenu(menu) : false;
        }

    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) value).getFlags();
    }

    @Override
    public final void onDiagnosticReceived() {
        // Logs at debug level only; nothing else changes.
        android.util.Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }


    /**
     * Grows the stored relative padding by the system window insets and applies it; padding is
     * changed in place, so each call adds on top of the sums from earlier calls.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {

        int bottom=padding.bottom;
        padding.bottom=insets.getSystemWindowInsetBottom()+bottom;
        int direction=ViewCompat.getLayoutDirection(view);

        // rtl keeps LAYOUT_DIRECTION_RTL's nonzero value under RTL and becomes 0 otherwise.
        int rtl=View.LAYOUT_DIRECTION_RTL;
        if(direction!=rtl)
            rtl=0;
        int left=insets.getSystemWindowInsetLeft();
        int right=insets.getSystemWindowInsetRight();
        // E.g. LTR with left 10, right 20, start 8 and end 4 gives start 18 and end 24; under RTL
        // start takes the right inset, 28, and end the left, 14. Top is left as it was.
        int startInset=rtl!=0? (right):left;

        int start=padding.start +=startInset;
        int top=padding.top;

        int endInset= rtl != 0 ? left : right;

        padding.end +=(endInset);
        ViewCompat.setPaddingRelative(view, start, top, padding.end, padding.bottom);
        return insets;
    }

    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo) this.value;
    }

    @Override
    public final void onResultReceived(final int resultCode, final Object data) {
        // Maps the result code to its constant name; codes not listed, such as 9, log an empty
        // message.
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
        // Codes 6 to 8 log at error level with data cast to Throwable, so data must be a Throwable
        // or null for them.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            android.util.Log.e("ProfileInstaller", code, (Throwable) data);
        } else {
            android.util.Log.d("ProfileInstaller", code);
        }
        ((ProfileInstallReceiver) this.value).setResultCode(resultCode);
    }

    // opens the following submenu after a short hover delay
    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItemImpl item) {

        ((CascadingMenuPopup)this.value).mSubMenuHoverHandler.removeCallbacksAndMessages(null);
        // The call above, with a null token, drops every pending hover runnable before the hovered
        // menu is looked up among the showing menus.
        int size = ((CascadingMenuPopup)this.value).mShowingMenus.size();
        int index=-1;
        for (int i = 0; i < size; ++i) {
            if (menu == ((CascadingMenuPopup)this.value).mShowingMenus.get(i).menu) {
                    index=i;
                break;
            }
        }
        // A menu that is not showing gets no runnable.
        if(index==-1){
            return;
        }
        index+=1;
        // next is the menu shown after the hovered one, or null when it is the last; e.g. with
        // three showing menus and index 1 hovered, next is index 2.
        CascadingMenuPopup.CascadingMenuInfo next = index < ((CascadingMenuPopup)this.value).mShowingMenus.size() ? ((CascadingMenuPopup)this.value).mShowingMenus.get(index) : null;
        CascadingMenuPopup.SubMenuHoverRunnable hoverRunnable = new CascadingMenuPopup.SubMenuHoverRunnable(this, next, item, menu,0);
        // Fires 200 ms of uptime later. It is posted with menu as token so onItemHoverExit can cancel it.
        long l = SystemClock.uptimeMillis() + 200L;

        ((CascadingMenuPopup) this.value).mSubMenuHoverHandler.postAtTime(hoverRunnable, menu, l);
    }


    /**
     * Wraps a toggle group under tag 29.
     */
    public CompatHolder(MaterialButtonToggleGroup materialButtonToggleGroup){
        this(29,materialButtonToggleGroup);
    }

    public CompatHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.type = 16;
        // API 25 and up uses the platform wrapper; older devices use the base one. Either way the
        // tag is 16.
        this.value = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                ? new InputContentInfoCompat.InputContentInfoCompatApi25Impl(contentUri, description, linkUri)
                : new InputContentInfoCompat.InputContentInfoCompatBaseImpl(contentUri, description, linkUri);
    }

    public CompatHolder(ContentInfo info) {
        this.type = 12;
        // rejects a null ContentInfo
        info.getClass();
        this.value = info;
    }

    public CompatHolder(TextView textView) {
        this.type = 20;
        // A null TextView fails here with a message rather than later inside the helper.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.value = new EmojiTextViewHelper.HelperInternal19(textView);
    }

    public CompatHolder(TaskExecutor executor) {
        // Tag 9 stores the executor as is.
        this.type = 9;
        this.value = executor;
    }

    public CompatHolder(ByteBuffer buffer) {
        this.type = 19;
        this.value = buffer;
        // Sets big-endian order on the passed buffer itself, so every other user of that buffer
        // sees the change; readUnsignedInt relies on this order.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    public final long readUnsignedInt() {
        // Reads four bytes and masks them to an unsigned value; e.g. bytes FF FF FF FE give
        // 4294967294 rather than -2. Advances the position by 4 and throws
        // BufferUnderflowException when fewer than 4 bytes remain.
        return ((ByteBuffer) value).getInt() & 0xffffffffL;
    }

    public final void skip(int count) {
        ByteBuffer buffer = (ByteBuffer) value;
        // Moves the position by count without reading; a negative count moves back, and a target
        // outside 0 to limit throws IllegalArgumentException.
        buffer.position(buffer.position() + count);
    }

    /**
     * Supplies no virtual node; the result is always null.
     */
    public AccessibilityNodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocusNode(int focus) {
        return null;
    }

    @Override
    public final String toString() {

        // Only tag 12 prints the wrapped ContentInfo; every other tag falls back to Object's
        // default.
        switch(this.type){

            case 12 :return "ContentInfoCompat{" + this.value + "}";
           default:
                return super.toString();
        }
    }

    /** Picks the entry whose weight and italic flag are closest to the requested style. */
    public static Object findBestMatch(Object[] entries, int style, StyleExtractor extractor) {
        // The bold bit asks for weight 700 rather than 400, and the italic bit asks for italic.
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (style & Typeface.ITALIC) != 0;
        Object best = null;
        // Starting at MAX_VALUE means any first entry wins.
        int bestScore = Integer.MAX_VALUE;
        for (Object entry : entries) {
            // Kind 0 reads entries as FontInfo, any other value as FontFileResourceEntry.
            int kind = extractor.kind;
            int weight;
            switch (kind) {
                case 0:
                    weight = ((FontsContractCompat.FontInfo) entry).mWeight;
                    break;
                default:
                    weight = ((FontResourcesParserCompat.FontFileResourceEntry) entry).mWeight;
                    break;
            }
            // Weight outweighs style: a gap of 100 costs 200, while an italic mismatch costs only
            // 1.
            int score = Math.abs(weight - targetWeight) * 2;
            boolean italic;
            switch (kind) {
                case 0:
                    italic = ((FontsContractCompat.FontInfo) entry).mItalic;
                    break;
                default:
                    italic = ((FontResourcesParserCompat.FontFileResourceEntry) entry).mItalic;
                    break;
            }
            score += italic == targetItalic ? 0 : 1;
            // The strict comparison keeps the first of tied entries; an empty array returns null.
            // E.g. a bold italic request against 400 italic (score 600) and 700 upright (score 1)
            // picks the 700 upright entry.
            if (best == null || bestScore > score) {
                best = entry;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Needs a tag-10 holder, since the match is stored in value's ConcurrentHashMap.
     */
    public Typeface createFontFamilyTypeface(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry family, Resources resources, int style) {
        // Kind 1 makes findBestMatch read the entries as FontFileResourceEntry.
        StyleExtractor extractor = new StyleExtractor(1);

        FontResourcesParserCompat.FontFileResourceEntry entry = (FontResourcesParserCompat.FontFileResourceEntry) findBestMatch(family.mEntries, style, extractor);

        if (entry == null) {
            return null;
        }
        int resourceId = entry.mResourceId;

        String fileName = entry.mFileName;

        // Loads through TypefaceCompat's shared impl rather than this holder's
        // createTypefaceFromResource, and caches a non-null result under a key built from
        // resources, id, file name and style.
        Typeface typeface = TypefaceCompat.sTypefaceCompatImpl.createTypefaceFromResource(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            String cacheKey = TypefaceCompat.createResourceUid(resources, resourceId, fileName, 0, style);
            TypefaceCompat.sTypefaceCache.put(cacheKey, typeface);
        }

        long nativeInstance;
        if (typeface != null) {
            try {
                // Reads Typeface's native_instance field by reflection to key the map; when the
                // field is missing or not accessible the error is logged and 0 is used.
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

        // 0 stands for no handle, so nothing is stored; otherwise the family is kept under the
        // typeface's native handle.
        if (nativeInstance != 0L) {
            ((ConcurrentHashMap) this.value).put(nativeInstance, family);
        }
        return typeface;
    }

    public Typeface createTypefaceFromUris(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        // An empty array returns null before anything is opened.
        if (fonts.length < 1) {
            return null;}
        InputStream inputStream = null;
        FontsContractCompat.FontInfo best = findBestUriEntry(style, fonts);
        try {
            // Opens the best entry's URI through the content resolver; an IOException gives null,
            // and the finally closes the stream on every path.
            inputStream = context.getContentResolver().openInputStream(best.mUri);
            return createTypefaceFromStream(context, inputStream);} catch (IOException iOException) {
            return null;}
        finally {TypefaceCompatUtil.closeQuietly(inputStream);}

    }
    /**
     * Copies the stream to a temp file and loads the typeface from that path. The result is null
     * when there is no temp file, when the copy fails or when createFromFile throws a
     * RuntimeException; the finally deletes the file in each case.
     */
    public Typeface createTypefaceFromStream(Context context, InputStream stream) {

        File file=TypefaceCompatUtil.getTempFile(context);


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

    /**
     * Same temp-file route as createTypefaceFromStream, with the bytes copied from the resource id
     * rather than from a stream.
     */
    public Typeface createTypefaceFromResource(Context context, Resources resources, int resourceId, String fileName, int style) {
        File file=TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        } else {
            try {
                boolean copied=TypefaceCompatUtil.copyToFile(file, resources, resourceId);
                if (copied) {
                return Typeface.createFromFile(file.getPath());
            } else return null;
        } catch(RuntimeException runtimeException){
                return null;
            } finally {
                file.delete();
            }

        }}

    /**
     * Kind 0 makes findBestMatch read the entries as FontInfo.
     */
    public FontsContractCompat.FontInfo findBestUriEntry(int style, FontsContractCompat.FontInfo[] fonts) {
        return (FontsContractCompat.FontInfo) findBestMatch(fonts, style, new StyleExtractor(0));
    }

}
