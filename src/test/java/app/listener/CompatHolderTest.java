package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.runtime.TaskRunner;
import app.runtime.TaskThreadFactory;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.timepicker.a_2;

import g.i0_2;
import g.o_2;
import g.q_2;
import h0.g2_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CompatHolderTest {

    static final int LTR = View.LAYOUT_DIRECTION_LTR, RTL = View.LAYOUT_DIRECTION_RTL;

    /** Records what the menu callbacks are told. */
    static final class Rec implements g.b0_2, g.m_2 {
        final List<Object> calls = new ArrayList<>();
        public void b(o_2 menu, boolean all) { calls.add("b" + all); calls.add(menu); }
        public boolean j(o_2 menu) { calls.add(menu); return true; }
        public boolean c(o_2 menu, MenuItem item) { return false; }
        public void e(o_2 menu) { calls.add(menu); }
    }

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    static g2_2 insets(int left, int top, int right, int bottom) {
        return new g2_2(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(left, top, right, bottom)).build());
    }

    static View view(int direction) {
        return new View(ctx()) {
            @Override
            public int getLayoutDirection() { return direction; }
        };
    }

    static File font() throws IOException {
        File dejavu = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
        if (dejavu.exists()) return dejavu;
        try (Stream<Path> fonts = Files.walk(Paths.get("/usr/share/fonts"))) {
            return fonts.filter(p -> p.toString().endsWith(".ttf")).findFirst().get().toFile();
        }
    }

    // ── menus ──
    @Test
    public void closeClosesRootOfSubmenuAndForwardsOnlyToSetCallback() {
        o_2 root = new o_2(null);
        Rec onRoot = new Rec();
        root.a.add(onRoot);
        h.n_2 presenter = new h.n_2();
        new CompatHolder(0, presenter).b(new i0_2(root, new q_2(5)), true);
        assertEquals(List.of("bfalse", root), onRoot.calls);
        Rec callback = new Rec();
        presenter.e = callback;
        new CompatHolder(0, presenter).b(root, true);
        assertEquals(List.of("btrue", root), callback.calls);
        assertEquals(2, onRoot.calls.size());
    }

    @Test
    public void submenuOpenKeepsItemIdUnlessSameMenu() {
        h.n_2 presenter = new h.n_2();
        o_2 root = new o_2(null);
        i0_2 open = new i0_2(root, new q_2(5)), other = new i0_2(root, new q_2(7));
        presenter.c = open;
        presenter.y = 3;
        CompatHolder holder = new CompatHolder(0, presenter);
        assertFalse(holder.j(open));
        assertEquals(3, presenter.y);
        assertFalse(holder.j(other));
        assertEquals(7, presenter.y);
        presenter.e = new Rec();
        assertTrue(holder.j(other));
    }

    @Test
    public void menuModeForwardsAndItemSelectionFailsOnlyWithProviders() {
        ActionMenuView bar = new ActionMenuView(ctx());
        CompatHolder holder = new CompatHolder(0, bar);
        o_2 menu = new o_2(null);
        holder.e(menu);
        Rec callback = new Rec();
        bar.v = callback;
        holder.e(menu);
        assertEquals(List.of(menu), callback.calls);
        assertFalse(holder.c(menu, null));
        h.t3 listener = new h.t3();
        bar.A = listener;
        assertFalse(holder.c(menu, null));
        listener.a.G.c.add(new Object());
        assertThrows(NullPointerException.class, () -> holder.c(menu, null));
    }

    @Test
    public void hoverClosesNextMenuAfter200msUnlessExitedOrUnknown() {
        g.i_2 popup = new g.i_2();
        o_2 first = new o_2(null), second = new o_2(null);
        Rec closed = new Rec();
        second.a.add(closed);
        popup.i.add(new g.h_2(first));
        popup.i.add(new g.h_2(second));
        CompatHolder holder = new CompatHolder(0, popup);
        holder.p(first, new q_2(1));
        ShadowLooper.idleMainLooper(199);
        assertTrue(closed.calls.isEmpty());
        ShadowLooper.idleMainLooper(1);
        assertEquals(List.of("bfalse", second), closed.calls);

        holder.p(first, new q_2(1));
        holder.g(first, null);
        holder.p(second, new q_2(2));
        holder.p(new o_2(null), new q_2(3));
        ShadowLooper.idleMainLooper(300);
        assertEquals(2, closed.calls.size());
    }

    // ── window insets ──
    @Test
    public void coordinatorTakesNewInsetsOnce() {
        CoordinatorLayout layout = new CoordinatorLayout(ctx());
        View child = new View(ctx());
        child.setFitsSystemWindows(true);
        layout.addView(child, new v.d_2(10, 10));
        CompatHolder holder = new CompatHolder(8, layout);
        g2_2 top = insets(0, 24, 0, 0);
        assertSame(top, holder.d(layout, top));
        assertSame(top, layout.n);
        assertTrue(layout.o);
        assertFalse(layout.willNotDraw());
        layout.o = false;
        holder.d(layout, insets(0, 24, 0, 0));
        assertFalse(layout.o);
        holder.d(layout, insets(0, 0, 0, 8));
        assertTrue(layout.willNotDraw());
    }

    @Test
    public void bottomSheetKeepsOnlyLatestEdgeCallback() {
        l1.h_2 sheet = new l1.h_2(ctx());
        CompatHolder holder = new CompatHolder(7, sheet);
        holder.d(sheet.i, insets(0, 24, 0, 0));
        l1.g_2 first = sheet.m;
        assertSame(sheet.getWindow(), first.c);
        assertEquals(List.of(first), sheet.f.W);
        holder.d(sheet.i, insets(0, 30, 0, 0));
        assertEquals(List.of(sheet.m), sheet.f.W);
        assertFalse(first == sheet.m);
    }

    @Test
    public void insetsAddToRelativePaddingByLayoutDirection() {
        for (int direction : new int[] {LTR, RTL}) {
            View v = view(direction);
            boolean rtl = direction == RTL;
            new CompatHolder(22).m(v, insets(10, 20, 30, 40), new y0.k0_2(1, 2, 3, 4));
            assertEquals(10 + (rtl ? 3 : 1), v.getPaddingLeft());
            assertEquals(30 + (rtl ? 1 : 3), v.getPaddingRight());
            assertEquals(2, v.getPaddingTop());
            assertEquals(44, v.getPaddingBottom());
        }
    }

    @Test
    public void swipeDismissSlidesByWidthAndHides() {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        CompatHolder holder = new CompatHolder(0, behavior);
        int[][] cases = {{0, LTR, 100}, {1, LTR, -100}, {0, RTL, -100}, {1, RTL, 100}};
        for (int[] c : cases) {
            behavior.d = c[0];
            View v = view(c[1]);
            v.layout(0, 0, 100, 10);
            assertTrue(holder.i(v));
            assertEquals(c[2], v.getLeft());
            assertEquals(0f, v.getAlpha(), 0f);
        }
        View hidden = view(LTR);
        hidden.layout(0, 0, 100, 10);
        hidden.setVisibility(View.GONE);
        assertFalse(holder.i(hidden));
        assertEquals(0, hidden.getLeft());
        assertEquals(1f, hidden.getAlpha(), 0f);
    }

    // ── content, profile installer, bytes ──
    @Test
    public void contentInfoWrapper() {
        ClipData clip = ClipData.newPlainText("l", "t");
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD)
                .setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build();
        CompatHolder holder = new CompatHolder(info);
        assertEquals(12, holder.type);
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, holder.f());
        assertSame(clip, holder.h());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, holder.k());
        assertSame(info, holder.n());
        assertEquals("ContentInfoCompat{" + info + "}", holder.toString());
        assertTrue(new CompatHolder(22).toString().startsWith("app.listener.CompatHolder@"));
        assertThrows(NullPointerException.class, () -> new CompatHolder((ContentInfo) null));
    }

    @Test
    public void profileInstallerSetsResultCodeAndLogs() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null,
                BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, true, false, null, 0, 0));
        CompatHolder holder = new CompatHolder(0, receiver);
        holder.o(1, null);
        assertEquals(1, receiver.getResultCode());
        IOException failure = new IOException("disk");
        holder.o(7, failure);
        assertEquals(7, receiver.getResultCode());
        holder.l();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(List.of("RESULT_INSTALL_SUCCESS", "RESULT_IO_EXCEPTION", "DIAGNOSTIC_PROFILE_IS_COMPRESSED"),
                logs.stream().map(item -> item.msg).collect(Collectors.toList()));
        assertEquals(Log.ERROR, logs.get(1).type);
        assertSame(failure, logs.get(1).throwable);
    }

    @Test
    public void readsBigEndianUnsignedIntsAfterSkip() {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {9, 9, -1, -1, -1, -1, 0, 0, 1, 0}).order(ByteOrder.LITTLE_ENDIAN);
        CompatHolder holder = new CompatHolder(buffer);
        assertEquals(ByteOrder.BIG_ENDIAN, buffer.order());
        holder.skip(2);
        assertEquals(4294967295L, holder.readUnsignedInt());
        assertEquals(256L, holder.readUnsignedInt());
    }

    // ── fonts ──
    @Test
    public void findBestMatchWeighsWeightOverItalic() {
        z.h_2 regular = new z.h_2("r", 400, false, 1), semiItalic = new z.h_2("s", 600, true, 2);
        Object[] files = {regular, semiItalic};
        assertSame(semiItalic, CompatHolder.findBestMatch(files, 1, new a2.e_2(1)));
        assertSame(regular, CompatHolder.findBestMatch(files, 0, new a2.e_2(1)));
        assertSame(regular, CompatHolder.findBestMatch(new Object[] {regular, new z.h_2("t", 400, false, 3)}, 0, new a2.e_2(1)));
        assertNull(CompatHolder.findBestMatch(new Object[0], 0, new a2.e_2(1)));
        e0.i_2 upright = new e0.i_2(null, 700, false), italic = new e0.i_2(null, 700, true);
        assertSame(italic, new CompatHolder(10).findBestUriEntry(3, new e0.i_2[] {upright, italic}));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typefacesFromStreamAndUrisOrNull() throws IOException {
        File font = font();
        CompatHolder maker = new CompatHolder(10);
        try (InputStream in = new FileInputStream(font)) {
            assertNotNull(maker.createTypefaceFromStream(ctx(), in));
        }
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException { throw new IOException("broken"); }
        };
        assertNull(maker.createTypefaceFromStream(ctx(), broken));
        Context noCache = new ContextWrapper(ctx()) {
            @Override
            public File getCacheDir() { return new File("/nonexistent/cache"); }
        };
        assertNull(maker.createTypefaceFromStream(noCache, new FileInputStream(font)));

        e0.i_2[] fonts = {new e0.i_2(Uri.fromFile(new File("/missing.ttf")), 400, true), new e0.i_2(Uri.fromFile(font), 400, false)};
        assertNotNull(maker.createTypefaceFromUris(ctx(), fonts, 0));
        assertNull(maker.createTypefaceFromUris(ctx(), fonts, 2));
        assertNull(maker.createTypefaceFromUris(ctx(), new e0.i_2[0], 0));
        assertEquals(0, ctx().getCacheDir().list().length);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typefacesFromResourcesAreCachedAndTraced() throws IOException {
        File font = font();
        Resources real = ctx().getResources();
        Resources raw = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                try {
                    return new FileInputStream(font);
                } catch (FileNotFoundException e) {
                    throw new NotFoundException();
                }
            }

            @Override
            public String getResourcePackageName(int id) { return "fonts"; }
        };
        CompatHolder maker = new CompatHolder(10);
        assertNull(maker.createTypefaceFromResource(ctx(), real, 0x7f0f0fff, "m.ttf", 0));
        z.g_2 family = new z.g_2(new z.h_2[] {new z.h_2("f.ttf", 400, false, 0x7f0f0001)});
        Typeface typeface = maker.createFontFamilyTypeface(ctx(), family, raw, 0);
        assertNotNull(typeface);
        assertSame(typeface, a0.h_2.b.get(a0.h_2.b(raw, 0x7f0f0001, "f.ttf", 0, 0)));
        assertSame(family, ((Map<?, ?>) maker.value).get(typeface.native_instance));
        assertNull(maker.createFontFamilyTypeface(ctx(), new z.g_2(new z.h_2[0]), raw, 0));
        z.g_2 missing = new z.g_2(new z.h_2[] {new z.h_2("m.ttf", 400, false, 0x7f0f0fff)});
        assertNull(maker.createFontFamilyTypeface(ctx(), missing, real, 0));
        assertEquals(1, ((Map<?, ?>) maker.value).size());
    }

    // ── tagged constructors ──
    @Test
    public void taggedConstructorsHoldTheirValueTypes() {
        assertTrue(new CompatHolder(14).value instanceof h0.x1_2);
        assertTrue(new CompatHolder(15).value instanceof i0.m_2);
        assertTrue(new CompatHolder(10).value instanceof ConcurrentHashMap);
        assertTrue(new CompatHolder(21).value instanceof HashMap);
        assertTrue(new CompatHolder(22).value instanceof ArrayList);
        assertTrue(new CompatHolder(3).value instanceof ArrayDeque);
        CompatHolder content = new CompatHolder(Uri.parse("content://a/1"), new ClipDescription("img", new String[] {"image/png"}), null);
        assertEquals(16, content.type);
        assertTrue(content.value instanceof k0.g_2);
        CompatHolder text = new CompatHolder(new TextView(ctx()));
        assertEquals(20, text.type);
        assertTrue(text.value instanceof r0.i_2);
        assertEquals("textView cannot be null",
                assertThrows(NullPointerException.class, () -> new CompatHolder((TextView) null)).getMessage());
        MaterialButtonToggleGroup group = new MaterialButtonToggleGroup(ctx());
        assertEquals(29, new CompatHolder(group).type);
        assertSame(group, new CompatHolder(group).value);
        a_2 picker = new a_2();
        assertEquals(9, new CompatHolder(picker).type);
        assertSame(picker, new CompatHolder(picker).value);
    }

    @Test
    public void taskRunnerKnowsMainThread() throws InterruptedException {
        TaskRunner runner = new TaskRunner();
        assertTrue(runner.isMainThread());
        boolean[] onMain = {true};
        Thread worker = new TaskThreadFactory().newThread(() -> onMain[0] = runner.isMainThread());
        worker.start();
        worker.join();
        assertFalse(onMain[0]);
    }
}
