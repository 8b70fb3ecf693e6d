/*
 * End-to-end Robolectric tests for the app's secondary screens, each reached from a freshly
 * certified user made by Flow.user, through the same tap the app uses. Results are read through
 * Screens (toasts, started activities, screen text), Robolectric shadows for dialogs, broadcasts,
 * logs and services, and Screens.SERVER for server-side state. The two release tests change the
 * version published on the shared test server and always republish 1.0 in finally, so later tests
 * see no update dialog. Waits go through Screens.waitFor because screens fill from server replies
 * asynchronously.
 */
package com.lormetor.yjt.jobs2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.*;
import com.lormetor.yjt.*;
import com.lormetor.yjt.activity.MainActivity;
import com.lormetor.yjt.service.UpdateService;
import com.lormetor.yjt.view.UpdateDialog;
import com.lormetor.yjt.utils.SpUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/**
 * Invite, referee, basic info, settings, version update, customer service, announcements, beginner's guide and the
 * credit-card web page, each from where the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

    /** The "mine" tab's page, added after the home page (its title bar ids repeat the home page's). */
    private static View mine(MainActivity main) {
        // The fragment at index 1 is taken only after the tab tap has added it; searching its own
        // view matters because ids such as RightTitleImg also exist on the home page, where an
        // activity-wide findViewById would find them first.
        Flow.click(main, R.id.ToMineAction);
        return main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    @Test
    public void invitePosterSavedAndShareReportsNoClient() throws Exception {
        // The poster is written to external storage, so the shadow environment is marked mounted
        // before the screen is opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Flow.user("13900000501", "张三丰");
        Flow.click(main, R.id.rl_share);
        Activity invite = Screens.next(main);
        // The rate and added-fee labels are joined with a space, so one assertion checks both.
        assertEquals("0.05% +1.00", Flow.label(invite, R.id.FeeRateLabel) + " " + Flow.label(invite, R.id.AddFeeLabel));
        assertNotNull(((ImageView) invite.findViewById(R.id.CodeImg)).getDrawable());
        File poster = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/yaoqingye.png");
        Flow.click(invite, R.id.RightTitleLabel);
        assertEquals("保存成功", Screens.toast());
        assertTrue(poster.length() > 0);
        // Saving the poster broadcasts a media-scan intent; index 0 is the first broadcast sent in
        // this test.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        Flow.click(invite, R.id.btn_invite);
        Flow.click(ShadowDialog.getLatestDialog(), "微信");
        // Robolectric has no WeChat client installed, so the share reports its failure only in a
        // log under the tag kid, which is checked instead of a toast.
        assertTrue(ShadowLog.getLogsForTag("kid").get(0).msg.startsWith("分享失败"));
    }

    @Test
    public void refereeShowsTheInviter() throws Exception {
        MainActivity inviter = Flow.user("13900000601", "李四海");
        // Registering with the inviter's stored invite code makes the inviter this new user's
        // referee.
        Flow.register(inviter, "13900000602", SpUtils.getString(inviter, "inviteCode"));
        MainActivity main = Flow.login("13900000602", "王五");
        Flow.click(mine(main).findViewById(R.id.MySuperiorLabel));
        Activity referee = Screens.next(main);
        // Waits because the referee screen loads from the server; the name keeps first and last
        // characters, and the phone keeps its first three and last four digits.
        Screens.waitFor(() -> "李*海".equals(Flow.label(referee, R.id.ref2)));
        assertEquals("139****0601", Flow.label(referee, R.id.refzh2));
    }

    @Test
    public void basicInfoShownAndShortNameSaved() throws Exception {
        MainActivity main = Flow.user("13900000701", "李明明");
        View mine = mine(main);
        Flow.click(mine.findViewById(R.id.userInfoAction));
        Activity info = Screens.next(main);
        Screens.waitFor(() -> "李*明".equals(Flow.label(info, R.id.tv_name2))); // only the second character is masked
        // The ID number keeps its first four and last four characters, and the invite code must
        // equal the one stored at login.
        assertEquals("1101**********1234 139****0701 " + SpUtils.getString(main, "inviteCode"),
                Flow.label(info, R.id.tv_sfz2) + " " + Flow.label(info, R.id.tv_phone2) + " " + Flow.label(info, R.id.tv_yqm2));
        Flow.click(info, R.id.iv_edit);
        // Saving in edit mode with an empty short name is refused with a toast before anything is
        // sent.
        Flow.click(info, R.id.RightTitleLabel);
        assertEquals("请输入商户简称", Screens.toast());
        ((TextView) info.findViewById(R.id.tv_jc2)).setText("小张超市");
        Flow.click(info, R.id.RightTitleLabel);
        Screens.waitFor(() -> "修改成功".equals(Screens.toast()));
        // Reopening the screen reloads from the server, which proves the short name was stored and
        // not just left in the field.
        Flow.click(mine.findViewById(R.id.userInfoAction));
        Activity again = Screens.next(main);
        Screens.waitFor(() -> "小张超市".equals(Flow.label(again, R.id.tv_jc2)));
    }

    @Test
    public void settingsVersionUpdateCheckAndAbout() throws Exception {
        MainActivity main = Flow.user("13900000801", "张三丰");
        Flow.click(mine(main).findViewById(R.id.RightTitleImg));
        Activity settings = Screens.next(main);
        // The version name of the test build; the update check below compares it with what the
        // server publishes.
        assertEquals("1.0", Flow.label(settings, R.id.VersionNameLabel));
        Flow.click(settings, R.id.CheckUpdateAction);
        // The server publishes 1.0 unless a test changes it, so the check finds nothing newer.
        assertEquals("已是有金堂最新版本", Screens.toast());
        Flow.click(settings, R.id.AboutYJTAction);
        assertNotNull(Flow.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "关于我们"));
    }

    /** The update dialog that the main screen shows once it has the server's release. */
    private static Dialog updateDialog() throws InterruptedException {
        // Both the type and isShowing are checked, since another dialog may be the latest one
        // while the main screen is still loading.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerReleaseDownloadedAndInstallerOpened() throws Exception {
        // 3 << 19 is 1,572,864 bytes, exactly 1.5 MiB, which the dialog shows as 1.50M; the seeded
        // Random gives the same content every run for the byte comparison at the end.
        byte[] apk = new byte[3 << 19];
        new Random(7).nextBytes(apk);
        Screens.SERVER.publish("2", "1.1", false, "修复已知问题", apk);
        try {
            MainActivity main = Flow.user("13900001301", "张三丰");
            Dialog dialog = updateDialog();
            View box = dialog.getWindow().getDecorView();
            assertNotNull(Flow.find(box, TextView.class, "安装包大小：1.50M"));
            assertNotNull(Flow.find(box, TextView.class, "更新内容：\n修复已知问题"));
            // The release was published as not forced, so the later button stays visible.
            assertEquals(View.VISIBLE, Flow.find(box, TextView.class, "以后再说").getVisibility());
            Flow.click(dialog, "立即更新");
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(Screens.SERVER.url() + "app/yjt.apk", start.getStringExtra("path"));
            // Robolectric does not run started services by itself, so the service is built from
            // the captured intent and given one start command.
            UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
            Screens.waitFor(() -> shadowOf(service).peekNextStartedActivity() != null);
            Intent install = shadowOf(service).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
            // The download must land as update.apk in the app's external files directory, byte for
            // byte equal to what was published.
            assertArrayEquals(apk, Files.readAllBytes(new File(main.getExternalFilesDir(null), "update.apk").toPath()));
        } finally {
            Screens.SERVER.publish("1", "1.0", false, "", new byte[0]);
        }
    }

    @Test
    public void forcedReleaseOfferedAgainAfterLaterWithoutLater() throws Exception {
        Screens.SERVER.publish("2", "1.1", false, "修复已知问题", new byte[1]);
        try {
            Flow.user("13900001401", "张三丰");
            // Declining the optional release must not stop a later forced release from being
            // offered.
            Flow.click(updateDialog(), "以后再说");
            Screens.SERVER.publish("2", "1.1", true, "修复已知问题", new byte[1]);
            // A second main screen repeats the release check and now gets the forced release.
            Robolectric.buildActivity(MainActivity.class).setup();
            View box = updateDialog().getWindow().getDecorView();
            assertEquals(View.GONE, Flow.find(box, TextView.class, "以后再说").getVisibility());
        } finally {
            Screens.SERVER.publish("1", "1.0", false, "", new byte[0]);
        }
    }

    @Test
    public void customServiceDialsAndNeedsQq() throws Exception {
        MainActivity main = Flow.user("13900000901", "张三丰");
        Flow.click(main, R.id.tv_online_service);
        Activity service = Screens.next(main);
        Flow.click(service, R.id.rl_phone_service);
        Flow.click(ShadowDialog.getLatestDialog(), "呼叫");
        // Intent has no value equality, so both intents are compared as URI strings.
        assertEquals(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")).toUri(0), shadowOf(service).getNextStartedActivity().toUri(0));
        Flow.click(service, R.id.rl_qq_service);
        Flow.click(ShadowDialog.getLatestDialog(), "进入对话");
        // No QQ package exists in Robolectric's package manager, so the screen reports that it is
        // missing.
        assertEquals("您的手机未安装QQ", Screens.toast());
    }

    @Test
    public void announcementListToDetail() throws Exception {
        MainActivity main = Flow.user("13900001001", "张三丰");
        Flow.click(main, R.id.RightTitleImg);
        Activity announces = Screens.next(main);
        ListView list = announces.findViewById(R.id.listview);
        // Row 1 is clicked below, so more than one row must be laid out, and the announcement
        // title must already be showing.
        Screens.waitFor(() -> list.getChildCount() > 1 && Screens.show(announces).contains("系统公告"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity detail = Screens.next(announces);
        assertEquals("系统公告", Flow.label(detail, R.id.NoticeTitleLabel));
        // The content view may carry surrounding whitespace, hence the trim.
        assertEquals("欢迎使用，快捷收款服务已开通。", Flow.label(detail, R.id.tv_content).trim());
    }

    @Test
    public void newHandTopicOpensItsPage() throws Exception {
        MainActivity main = Flow.user("13900001101", "张三丰");
        Flow.click(main, R.id.tv_new_hand);
        Activity guide = Screens.next(main);
        Flow.click(guide, R.id.QuickLabel);
        Activity page = Screens.next(guide);
        assertEquals("快捷收款", Flow.label(page, R.id.MidTitleLabel));
        // The topic page shows its picture in DetailImg; a null drawable would mean the image
        // never loaded.
        assertNotNull(((ImageView) page.findViewById(R.id.DetailImg)).getDrawable());
    }

    @Test
    public void applyCreditOpensTheWebPageWithItsTitle() throws Exception {
        MainActivity main = Flow.user("13900001201", "张三丰");
        Flow.click(main, R.id.tv_apply_credit);
        // The credit-card web page's title bar must show the page's own title.
        assertEquals("申请信用卡", Flow.label(Screens.next(main), R.id.MidTitleLabel));
    }
}
