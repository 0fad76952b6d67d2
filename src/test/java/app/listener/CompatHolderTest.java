/*
 * Robolectric tests for CompatHolder, which takes a numeric tag and often a wrapped object and
 * behaves according to both: menu and submenu callbacks, delayed hover closing, window insets for
 * several layouts, swipe dismissal, ContentInfo wrapping, profile-installer results, unsigned
 * big-endian reads, and font matching and loading. Each test builds the wrapped framework object,
 * drives the holder's callbacks and then inspects that object's fields. The closing test checks
 * TaskRunner's main-thread detection with a thread from TaskThreadFactory.
 */
package app.listener;

import static org.junit.Assert.*;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.arch.core.executor.TaskExecutor;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import androidx.core.graphics.StyleExtractor;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.view.WindowInsetsCompat;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.runtime.TaskRunner;
import app.runtime.TaskThreadFactory;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.ViewUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CompatHolderTest {

    /**
     * Same values as View.LAYOUT_DIRECTION_LTR and RTL, which view() returns as its fixed
     * direction.
     */
    static final int LTR = 0, RTL = 1;
    final Context ctx = RuntimeEnvironment.getApplication();

    /** Records what the menu callbacks are told. */
    static final class Rec implements MenuPresenter.Callback, MenuBuilder.Callback {
        final List<Object> calls = new ArrayList<>();
        public void onCloseMenu(MenuBuilder menu, boolean all) { calls.add("b" + all); calls.add(menu); }
        public boolean onOpenSubMenu(MenuBuilder menu) { return true; }
        public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) { return false; }
        public void onMenuModeChange(MenuBuilder menu) { calls.add(menu); }
    }

    static WindowInsetsCompat insets(int left, int top, int right, int bottom) {
        // Only system window insets are set, passed as left, top, right, bottom.
        return new WindowInsetsCompat(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(left, top, right, bottom)).build());
    }

    View view(int direction) {
        // The direction is overridden so it holds without a parent or an RTL locale.
        View v = new View(ctx) {
            @Override
            public int getLayoutDirection() { return direction; }
        };
        // A fixed 100 by 10 frame gives the width of 100 that the swipe test expects as the slide
        // distance.
        v.layout(0, 0, 100, 10);
        return v;
    }

    static File font() throws IOException {
        // Uses DejaVu Sans when the host has it, else the first .ttf under /usr/share/fonts; with
        // no such file, get() throws NoSuchElementException and the font tests fail.
        File dejavu = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
        return dejavu.exists() ? dejavu : Files.walk(Paths.get("/usr/share/fonts"))
                .filter(p -> p.toString().endsWith(".ttf")).findFirst().get().toFile();
    }

    static boolean isFont(Typeface typeface) {
        // A loader that falls back to Typeface.DEFAULT counts as having failed, as does null.
        return typeface != null && typeface != Typeface.DEFAULT;
    }

    @Test
    public void presenterClosesRootOfSubmenuAndOpensOnlyNewSubmenu() {
        MenuBuilder root = new MenuBuilder(null);
        Rec onRoot = new Rec(), callback = new Rec();
        root.mPresenters.add(onRoot);
        ActionMenuPresenter presenter = new ActionMenuPresenter();
        CompatHolder holder = new CompatHolder(0, presenter);
        SubMenuBuilder open = new SubMenuBuilder(root, new MenuItemImpl(5)), other = new SubMenuBuilder(root, new MenuItemImpl(7));
        // Closing an open submenu closes its root instead, passing all as false: the root's
        // presenter sees ["bfalse", root].
        holder.onCloseMenu(open, true);
        assertEquals(List.of("bfalse", root), onRoot.calls);
        presenter.mMenu = open;
        // A submenu that is already the presenter's menu is refused.
        assertFalse(holder.onOpenSubMenu(open));
        // Without a presenter callback the new submenu is still refused, yet its item's id, 7, is
        // stored as the open submenu.
        assertFalse(holder.onOpenSubMenu(other));
        assertEquals(7, presenter.mOpenSubMenuId);
        presenter.mCallback = callback;
        // Rec accepts submenus, so once it is the callback the holder reports true.
        assertTrue(holder.onOpenSubMenu(other));
        // Closing the root itself goes to the callback with all kept true, and the root's
        // presenters get nothing more, so onRoot still has its two entries.
        holder.onCloseMenu(root, true);
        assertEquals(List.of("btrue", root), callback.calls);
        assertEquals(2, onRoot.calls.size());
    }

    @Test
    public void menuModeForwardsAndItemSelectionThrowsOnlyWithProviders() {
        ActionMenuView bar = new ActionMenuView(ctx);
        CompatHolder holder = new CompatHolder(0, bar);
        MenuBuilder menu = new MenuBuilder(null);
        // With no mMenuBuilderCallback set this must not throw.
        holder.onMenuModeChange(menu);
        bar.mMenuBuilderCallback = new Rec();
        holder.onMenuModeChange(menu);
        assertEquals(List.of(menu), ((Rec) bar.mMenuBuilderCallback).calls);
        // Item selection returns false with no click listener, and still false while the toolbar
        // has no menu providers.
        assertFalse(holder.onMenuItemSelected(menu, null));
        Toolbar.MenuViewItemClickListener listener = new Toolbar.MenuViewItemClickListener();
        bar.mOnMenuItemClickListener = listener;
        assertFalse(holder.onMenuItemSelected(menu, null));
        // Registering a provider makes the null item reach code that throws NullPointerException,
        // showing selection is handed on only when providers exist.
        listener.toolbar.mMenuHostHelper.mMenuProviders.add(menu);
        assertThrows(NullPointerException.class, () -> holder.onMenuItemSelected(menu, null));
    }

    @Test
    public void hoverClosesNextMenuAfter200msUnlessExitedOrUnknown() {
        CascadingMenuPopup popup = new CascadingMenuPopup();
        MenuBuilder first = new MenuBuilder(null), second = new MenuBuilder(null);
        Rec closed = new Rec();
        second.mPresenters.add(closed);
        // mShowingMenus lists the cascade in order; hovering an item of first concerns second, the
        // menu after it.
        popup.mShowingMenus.add(new CascadingMenuPopup.CascadingMenuInfo(first));
        popup.mShowingMenus.add(new CascadingMenuPopup.CascadingMenuInfo(second));
        CompatHolder holder = new CompatHolder(0, popup);
        holder.onItemHoverEnter(first, null);
        // Closing waits 200 ms: after 199 ms second is still open, and one more millisecond closes
        // it with all false.
        ShadowLooper.idleMainLooper(199);
        assertTrue(closed.calls.isEmpty());
        ShadowLooper.idleMainLooper(1);
        assertEquals(List.of("bfalse", second), closed.calls);
        // Entering, exiting and then hovering the last menu, which has nothing after it, closes
        // nothing.
        holder.onItemHoverEnter(first, null);
        holder.onItemHoverExit(first, null);
        holder.onItemHoverEnter(second, null);
        ShadowLooper.idleMainLooper(300);
        // Hovering a menu absent from mShowingMenus right after first also closes nothing, so
        // closed still holds only the two entries from the first close.
        holder.onItemHoverEnter(first, null);
        holder.onItemHoverEnter(new MenuBuilder(null), null);
        ShadowLooper.idleMainLooper(300);
        assertEquals(2, closed.calls.size());
    }

    @Test
    public void coordinatorTakesOnlyNewInsets() {
        CoordinatorLayout layout = new CoordinatorLayout(ctx);
        View child = new View(ctx);
        child.setFitsSystemWindows(true);
        layout.addView(child, new CoordinatorLayout.LayoutParams(10, 10));
        // With tag 8 the holder applies insets to the CoordinatorLayout it wraps.
        CompatHolder holder = new CompatHolder(8, layout);
        WindowInsetsCompat top = insets(0, 24, 0, 0);
        // The same object comes back and is kept as mLastInsets; a top inset of 24 turns on the
        // status-bar background and lets the layout draw.
        assertSame(top, holder.onApplyWindowInsets(layout, top));
        assertSame(top, layout.mLastInsets);
        assertTrue(layout.mDrawStatusBarBackground && !layout.willNotDraw());
        // The flag is cleared by hand to show whether equal insets are reapplied: a new but equal
        // object leaves it false.
        layout.mDrawStatusBarBackground = false;
        holder.onApplyWindowInsets(layout, insets(0, 24, 0, 0));
        assertFalse(layout.mDrawStatusBarBackground);
        // Insets with no top inset make the layout skip drawing again.
        holder.onApplyWindowInsets(layout, insets(0, 0, 0, 8));
        assertTrue(layout.willNotDraw());
    }

    @Test
    public void bottomSheetKeepsOnlyLatestEdgeCallback() {
        BottomSheetDialog sheet = new BottomSheetDialog(ctx);
        CompatHolder holder = new CompatHolder(7, sheet);
        // Insets on the sheet view create an edge-to-edge callback bound to the dialog's window.
        holder.onApplyWindowInsets(sheet.bottomSheet, insets(0, 24, 0, 0));
        BottomSheetDialog.EdgeToEdgeCallback first = sheet.edgeToEdgeCallback;
        assertSame(sheet.getWindow(), first.window);
        // A second call, with a different top inset, swaps in a new callback; the behavior's list
        // holds only it, so the old one is removed rather than kept alongside.
        holder.onApplyWindowInsets(sheet.bottomSheet, insets(0, 30, 0, 0));
        assertEquals(List.of(sheet.edgeToEdgeCallback), sheet.behavior.callbacks);
        assertFalse(first == sheet.edgeToEdgeCallback);
    }

    @Test
    public void insetsAddToRelativePaddingByLayoutDirection() {
        for (int direction : new int[] {LTR, RTL}) {
            View v = view(direction);
            int rtl = direction == RTL ? 2 : 0;
            // RelativePadding holds start 1, top 2, end 3, bottom 4, and insets 10, 20, 30, 40 are
            // added. In LTR left is 1 + 10 = 11 and right 3 + 30 = 33; in RTL start and end swap
            // sides, so left is 3 + 10 = 13 and right 1 + 30 = 31, the ±2 below. Top stays 2, so
            // the top inset is not added, and bottom is 4 + 40 = 44.
            new CompatHolder(22).onApplyWindowInsets(v, insets(10, 20, 30, 40), new ViewUtils.RelativePadding(1, 2, 3, 4));
            assertEquals(11 + rtl, v.getPaddingLeft());
            assertEquals(33 - rtl, v.getPaddingRight());
            assertEquals(2, v.getPaddingTop());
            assertEquals(44, v.getPaddingBottom());
        }
    }

    @Test
    public void swipeDismissSlidesByWidthAndHides() {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        CompatHolder holder = new CompatHolder(0, behavior);
        // Each row is swipe direction, layout direction, expected left: direction 0 slides toward
        // the end side, +100 in LTR and -100 in RTL, direction 1 toward the start side, always by
        // the view's 100-pixel width, leaving it fully transparent.
        for (int[] c : new int[][] {{0, LTR, 100}, {1, LTR, -100}, {0, RTL, -100}, {1, RTL, 100}}) {
            behavior.swipeDirection = c[0];
            View v = view(c[1]);
            assertTrue(holder.perform(v));
            assertEquals(c[2], v.getLeft());
            assertEquals(0f, v.getAlpha(), 0f);
        }
        View hidden = view(LTR);
        hidden.setVisibility(View.GONE);
        // A GONE view is refused and left where it was, fully opaque.
        assertFalse(holder.perform(hidden));
        assertEquals(0, hidden.getLeft());
        assertEquals(1f, hidden.getAlpha(), 0f);
    }

    @Test
    public void contentInfoWrapper() {
        ClipData clip = ClipData.newPlainText("l", "t");
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).setFlags(1).build();
        // Getters pass straight through to the wrapped ContentInfo, and toString brackets it in
        // ContentInfoCompat{...}.
        CompatHolder holder = new CompatHolder(info);
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, holder.getSource());
        assertSame(clip, holder.getClip());
        assertEquals(1, holder.getFlags());
        assertSame(info, holder.getWrapped());
        assertEquals("ContentInfoCompat{" + info + "}", holder.toString());
        // A holder made from a tag alone keeps Object's default toString, and a null ContentInfo
        // is rejected with NullPointerException.
        assertTrue(new CompatHolder(22).toString().startsWith("app.listener.CompatHolder@"));
        assertThrows(NullPointerException.class, () -> new CompatHolder((ContentInfo) null));
    }

    @Test
    public void profileInstallerSetsResultCodeAndLogs() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // BroadcastReceiver keeps its result code in the pending result, so one must be attached
        // before the result code can be set and read back.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 1, true, false, null, 0, 0));
        CompatHolder holder = new CompatHolder(0, receiver);
        // Code 1 logs RESULT_INSTALL_SUCCESS and 7 logs RESULT_IO_EXCEPTION with the exception
        // attached; each sets the receiver's result code to the code given.
        holder.onResultReceived(1, null);
        assertEquals(1, receiver.getResultCode());
        holder.onResultReceived(7, new IOException());
        assertEquals(7, receiver.getResultCode());
        // The diagnostic call logs under the same ProfileInstaller tag, so the three messages
        // arrive in call order.
        holder.onDiagnosticReceived();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals("[RESULT_INSTALL_SUCCESS, RESULT_IO_EXCEPTION, DIAGNOSTIC_PROFILE_IS_COMPRESSED]",
                logs.stream().map(l -> l.msg).collect(Collectors.toList()).toString());
        assertTrue(logs.get(1).throwable instanceof IOException);
    }

    @Test
    public void readsBigEndianUnsignedIntsAfterSkip() {
        // The buffer is set little-endian, yet the reads below are big-endian, so the holder does
        // not rely on the buffer's own order.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {9, 9, -1, -1, -1, -1, 0, 0, 1, 0}).order(ByteOrder.LITTLE_ENDIAN);
        CompatHolder holder = new CompatHolder(buffer);
        holder.skip(2);
        // After skipping two bytes, four 0xFF bytes read as 4294967295, the unsigned value rather
        // than -1, and 00 00 01 00 as 256, where little-endian would give 65536.
        assertEquals(4294967295L, holder.readUnsignedInt());
        assertEquals(256L, holder.readUnsignedInt());
    }

    @Test
    public void findBestMatchWeighsWeightOverItalic() {
        StyleExtractor files = new StyleExtractor(1);
        FontFileResourceEntry regular = new FontFileResourceEntry("r", 400, false, 1), semiItalic = new FontFileResourceEntry("s", 600, true, 2);
        // Style 1 is Typeface.BOLD: the 600-weight italic entry beats the 400 upright one, so
        // closeness in weight outranks the italic mismatch.
        assertSame(semiItalic, CompatHolder.findBestMatch(new Object[] {regular, semiItalic}, 1, files));
        // Style 0 picks the upright 400 entry; with two equal entries the first in the array wins,
        // and an empty array gives null.
        assertSame(regular, CompatHolder.findBestMatch(new Object[] {regular, semiItalic}, 0, files));
        assertSame(regular, CompatHolder.findBestMatch(new Object[] {regular, new FontFileResourceEntry("t", 400, false, 3)}, 0, files));
        assertNull(CompatHolder.findBestMatch(new Object[0], 0, files));
        FontInfo upright = new FontInfo(null, 700, false), italic = new FontInfo(null, 700, true);
        // For style 3, bold italic, between two 700 entries the italic one is chosen.
        assertSame(italic, new CompatHolder(10).findBestUriEntry(3, new FontInfo[] {upright, italic}));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typefacesFromStreamUrisAndResourcesOrNull() throws IOException {
        File font = font();
        CompatHolder maker = new CompatHolder(10);
        assertTrue(isFont(maker.createTypefaceFromStream(ctx, new FileInputStream(font))));
        // A closed stream, or a context whose cache directory does not exist, yields null rather
        // than an exception.
        InputStream closed = new FileInputStream(font);
        closed.close();
        assertNull(maker.createTypefaceFromStream(ctx, closed));
        Context noCache = new ContextWrapper(ctx) {
            @Override
            public File getCacheDir() { return new File("/nonexistent"); }
        };
        assertNull(maker.createTypefaceFromStream(noCache, new FileInputStream(font)));
        // The first entry is an italic file that does not exist, the second the real upright font.
        FontInfo[] fonts = {new FontInfo(Uri.parse("file:///missing.ttf"), 400, true), new FontInfo(Uri.fromFile(font), 400, false)};
        // Style 0 matches the upright entry and loads; style 2, italic, matches the missing file
        // and gives null without trying the other entry; an empty array gives null.
        assertTrue(isFont(maker.createTypefaceFromUris(ctx, fonts, 0)));
        assertNull(maker.createTypefaceFromUris(ctx, fonts, 2));
        assertNull(maker.createTypefaceFromUris(ctx, new FontInfo[0], 0));
        // No temporary files are left in the cache directory, even after the failed loads.
        assertEquals(0, ctx.getCacheDir().list().length);

        byte[] bytes = Files.readAllBytes(font.toPath());
        Resources real = ctx.getResources();
        // These resources hand back the font bytes for any id and report the package as fonts, so
        // a font resource loads without the app declaring one.
        Resources raw = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) { return new java.io.ByteArrayInputStream(bytes); }

            @Override
            public String getResourcePackageName(int id) { return "fonts"; }
        };
        FontFamilyFilesResourceEntry family = new FontFamilyFilesResourceEntry(new FontFileResourceEntry[] {new FontFileResourceEntry("f", 400, false, 0x7f0f0001)});
        Typeface typeface = maker.createFontFamilyTypeface(ctx, family, raw, 0);
        assertTrue(isFont(typeface));
        // The typeface is cached in TypefaceCompat under a key built from the resources, the
        // entry's id and file name, and two zeros.
        assertSame(typeface, TypefaceCompat.sTypefaceCache.get(TypefaceCompat.createResourceUid(raw, 0x7f0f0001, "f", 0, 0)));
        // The holder's map links the new typeface's native handle to the family it came from.
        assertSame(family, ((Map<?, ?>) maker.value).get(typeface.native_instance));
        // An empty family gives null and adds nothing, so the map keeps its single entry.
        assertNull(maker.createFontFamilyTypeface(ctx, new FontFamilyFilesResourceEntry(new FontFileResourceEntry[0]), raw, 0));
        assertEquals(1, ((Map<?, ?>) maker.value).size());
        // Through the unmodified resources the same id yields null.
        assertNull(maker.createTypefaceFromResource(ctx, real, 0x7f0f0001, "f", 0));
    }

    @Test
    public void taggedConstructorsHoldTheirValueTypes() {
        StringBuilder kinds = new StringBuilder();
        // Each tag constructor creates a different backing value; the regex keeps only the simple
        // class name after the last dot or dollar sign.
        for (CompatHolder h : new CompatHolder[] {new CompatHolder(14), new CompatHolder(15), new CompatHolder(10),
                new CompatHolder(21), new CompatHolder(22), new CompatHolder(3), new CompatHolder(new TextView(ctx)),
                new CompatHolder(Uri.parse("content://a/1"), new ClipDescription("i", new String[] {"image/png"}), null),
                new CompatHolder(new MaterialButtonToggleGroup(ctx)), new CompatHolder(new TaskExecutor())}) {
            kinds.append(h.type).append(h.value.getClass().getName().replaceAll(".*[.$]", " ")).append(',');
        }
        // Constructors taking an object choose their own tag, for example 20 for a TextView and 9
        // for a TaskExecutor.
        assertEquals("14 BuilderImpl30,15 AccessibilityNodeProviderApi26,10 ConcurrentHashMap,21 HashMap,22 ArrayList,"
                + "3 ArrayDeque,20 HelperInternal19,16 InputContentInfoCompatApi25Impl,"
                + "29 MaterialButtonToggleGroup,9 TaskExecutor,", kinds.toString());
        // A null TextView fails at once with a message naming the parameter.
        assertEquals("textView cannot be null",
                assertThrows(NullPointerException.class, () -> new CompatHolder((TextView) null)).getMessage());
    }

    @Test
    public void taskRunnerKnowsMainThread() throws InterruptedException {
        TaskRunner runner = new TaskRunner();
        // Robolectric runs the test on the main looper's thread, so the check is true here.
        assertTrue(runner.isMainThread());
        boolean[] onMain = {true};
        // A one-element array carries the answer out of the lambda; join makes the worker's write
        // visible before the assertion.
        Thread worker = new TaskThreadFactory().newThread(() -> onMain[0] = runner.isMainThread());
        worker.start();
        worker.join();
        assertFalse(onMain[0]);
    }
}
