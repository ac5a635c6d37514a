/*
 * Exercises the Me tab of MainActivity against the `server`, comparing what the screens show with
 * the rows in server.state(). Some tests write a user's record through the app's own ApiManager
 * client before logging in; others drive screens opened from the tab. Robolectric records started
 * activities instead of running them, so pickerAnswers and returnResult take the recorded
 * for-result request, deliver a result to the host and idle the main looper. Dialogs are fetched
 * through ShadowDialog after idling the looper, and image views are checked through the "model"
 * field of their Glide request.
 */
package com.obvolio.Crewhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvolio.Crewhealth.activity.MainActivity;
import com.obvolio.Crewhealth.activity.PersonalInformationActivity;
import com.obvolio.Crewhealth.activity.account.AskShipAccountActivity;
import com.obvolio.Crewhealth.activity.personal.ShipHealthCodeActivity;
import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.fragment.MeFragment;
import com.obvolio.Crewhealth.network.APISercive;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The Me tab (MeFragment) jobs, logged in, against the server replacement. */
public class MeTabJobsTest extends AppTestBase {

    @Test
    public void profileShowsTheServersRecordAndTheEntriesOfRole1() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");
        // the record as another device left it
        int id = row(phone).get("userId").getAsInt();
        APISercive api = ApiManager.getInstance().getApiSercive();
        Map<String, Object> info = new HashMap<>();
        info.put("userId", id);
        info.put("userName", "张海");
        info.put("userSex", 1);
        info.put("userBirthday", "1985-03-02");
        // blockingFirst waits for each answer, so the record is complete before login; the same
        // map, now with serviceNum added, goes to updateservicenum next.
        api.updateuserinfo(BaseRequestBody.create(info)).blockingFirst();
        info.put("serviceNum", "FW-7788");
        api.updateservicenum(BaseRequestBody.create(info)).blockingFirst();
        File img = image("profile.png");
        // The photo is sent as a multipart part named "file", together with the user id, a device
        // string and 146.
        api.uploadUserPhoto(MultipartBody.Part.createFormData("file", img.getName(),
                RequestBody.create(MediaType.parse("image/png"), img)), id, "device", 146).blockingFirst();

        View me = meTab(login(phone, "secret1"));
        // The profile arrives asynchronously; once the service number shows, the other fields are
        // read.
        waitFor("the profile", () -> text(me, R.id.tv_boat_num).equals("FW-7788"));
        assertEquals("张海", text(me, R.id.tv_name));
        // An 11-digit phone keeps its first three and its last four digits, with four asterisks in
        // between.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(me, R.id.tv_phone));
        // Age is the current year minus the birth year only, so the expected value ignores whether
        // the birthday has passed this year.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1985) + "岁", text(me, R.id.tv_age));
        // userSex 1 is shown with the man drawable, checked through the resource id the drawable
        // was created from.
        assertEquals(R.drawable.man, shadowOf(((ImageView) me.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId());
        assertEquals("远洋之星号", text(me, R.id.tv_boat_name));
        // The stored photo path is relative; the tab loads it prefixed with the server's base URL.
        assertEquals(server.baseUrl() + row(phone).get("userPhoto").getAsString(), glideModel(me.findViewById(R.id.head_img)));
        // A newly registered user shows only entries 02 and 04.
        assertRoleEntries(me, false, true, false, true);
    }

    @Test
    public void rolesTwoThreeAndFourSeeOnlyTheirOwnEntries() {
        // Each account is logged into separately; the role 4 account shows entries 01 and 03, the
        // union of what roles 2 and 3 show.
        assertRoleEntries(meTab(loginAs("13900000002")), true, false, false, false);
        assertRoleEntries(meTab(loginAs("13900000003")), false, false, true, false);
        assertRoleEntries(meTab(loginAs("13900000004")), true, false, true, false);
    }

    @Test
    public void editedPersonalInformationIsSavedAndShownOnTheMeTab() {
        MainActivity main = newUser();
        View me = meTab(main);
        click(me.findViewById(R.id.head_group));
        PersonalInformationActivity info = next(main, PersonalInformationActivity.class);
        type(info, R.id.PiIvXm, "李海");
        click(info.findViewById(R.id.PiIvXb));
        ((NumberPicker) find(latestDialog().getWindow().getDecorView(), NumberPicker.class)).setValue(1);   // 女
        ok();
        click(info.findViewById(R.id.PiIvCsny));
        ((DatePicker) find(latestDialog().getWindow().getDecorView(), DatePicker.class)).updateDate(1990, 4, 6);
        ok();
        type(info, R.id.PiIvRhnx, "8");
        type(info, R.id.PiIvSfzh, "310101199005060012");
        type(info, R.id.PiIvHzh, "E12345678");
        type(info, R.id.PiIvYxdz, "lihai@example.com");
        click(info.findViewById(R.id.mArTvRegister));
        // Saving finishes the screen; its result must then be delivered by hand for the Me tab to
        // reload.
        waitFor("the save", info::isFinishing);
        assertEquals("修改成功!", toast());
        returnResult(main, info);

        waitFor("the new name", () -> text(me, R.id.tv_name).equals("李海"));
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1990) + "岁", text(me, R.id.tv_age));
        assertEquals(R.drawable.girl, shadowOf(((ImageView) me.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId());
        JsonObject row = row(myPhone());
        assertEquals(2, row.get("userSex").getAsInt());
        assertEquals("1990-05-06", row.get("userBirthday").getAsString());
        assertEquals("8", row.get("activeTime").getAsString());
        assertEquals("310101199005060012", row.get("identityCard").getAsString());
        assertEquals("E12345678", row.get("userEmpcode").getAsString());
        // Each form field lands in a differently named server field: activeTime, identityCard,
        // userEmpcode and user_email.
        assertEquals("lihai@example.com", row.get("user_email").getAsString());
    }

    @Test
    public void pickedAvatarIsCompressedUploadedAndShown() throws Exception {
        MainActivity main = newUser();
        View me = meTab(main);
        click(me.findViewById(R.id.head_img));
        // The gallery choice starts the picture picker for a result, which pickerAnswers then
        // answers with the cropped image.
        click(latestDialog().findViewById(R.id.tv_gallery));
        File img = image("avatar.png");
        LocalMedia cropped = new LocalMedia();
        cropped.setPath(img.getPath());
        cropped.setCut(true);
        cropped.setCutPath(img.getPath());
        pickerAnswers(main, cropped);

        String phone = myPhone();
        // userPhoto starts empty and is filled by the upload, which keeps the picked file's name
        // at the end of the path.
        waitFor("the upload", () -> !row(phone).get("userPhoto").getAsString().isEmpty());
        assertTrue(row(phone).get("userPhoto").getAsString().endsWith("avatar.png"));
        String url = server.baseUrl() + row(phone).get("userPhoto").getAsString();
        waitFor("the new avatar", () -> url.equals(glideModel(me.findViewById(R.id.head_img))));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_head_suc), toast());
    }

    @Test
    public void serviceBookNumberIsSavedAndShown() {
        MainActivity main = newUser();
        View me = meTab(main);
        click(me.findViewById(R.id.LlFwbhm));
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.dteEt01)).setText("SB-2024-017");
        click(dialog.findViewById(R.id.dteTvBc));
        // The dialog closes as soon as save is tapped; the number then appears on the tab
        // asynchronously.
        assertFalse(dialog.isShowing());
        waitFor("the number", () -> text(me, R.id.tv_boat_num).equals("SB-2024-017"));
        assertEquals("SB-2024-017", row(myPhone()).get("servicebook_num").getAsString());
    }

    @Test
    public void serviceBookNumberRefusesAnEmptyEntry() {
        MainActivity main = newUser();
        click(meTab(main).findViewById(R.id.LlFwbhm));
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.dteEt01)).setText("   ");
        click(dialog.findViewById(R.id.dteTvBc));
        assertEquals("请编辑服务簿号码!", toast());
        assertTrue(dialog.isShowing());
        assertEquals("", row(myPhone()).get("servicebook_num").getAsString());
    }

    @Test
    public void shipHealthCodeShowsTheCodeTheServerGives() {
        MainActivity main = newUser();
        click(meTab(main).findViewById(R.id.LlCbjkm));
        ShipHealthCodeActivity code = next(main, ShipHealthCodeActivity.class);
        View screen = code.getWindow().getDecorView();
        waitFor("the code", () -> text(screen, R.id.tv_ship_name).equals("远洋之星号"));
        assertEquals("状态：1", text(screen, R.id.tv_status));
        // The QR image is loaded from the server's base URL plus the path of the generated code.
        assertEquals(server.baseUrl() + "/files/qrcode/route-0-1.png", glideModel(code.findViewById(R.id.iv_code)));
    }

    @Test
    public void shipAccountApplicationIsSubmittedWithItsLicenceAndShownPending() throws Exception {
        MainActivity main = newUser();
        click(meTab(main).findViewById(R.id.ll_shipaccount_ask));
        AskShipAccountActivity ask = next(main, AskShipAccountActivity.class);
        View screen = ask.getWindow().getDecorView();
        type(ask, R.id.et_enter_name, "远洋航运有限公司");
        type(ask, R.id.et_enter_alias, "远洋航运");
        type(ask, R.id.et_social_code, "91310000MA1K000001");
        type(ask, R.id.et_user_name, "王船东");
        type(ask, R.id.et_user_phone, "13912345678");
        type(ask, R.id.et_email, "owner@example.com");
        click(ask.findViewById(R.id.iv_license));
        File img = image("licence.png");
        LocalMedia compressed = new LocalMedia();
        compressed.setPath(img.getPath());
        compressed.setCompressed(true);
        compressed.setCompressPath(img.getPath());
        pickerAnswers(ask, compressed);
        // The licence image view loads the compressed file's local path, not a server URL.
        waitFor("the licence photo", () -> img.getPath().equals(glideModel(ask.findViewById(R.id.iv_license))));
        click(ask.findViewById(R.id.tv_submit));

        waitFor("the pending state", () -> text(screen, R.id.tv_state).equals("审核状态：待审核"));
        assertEquals("提交成功", toast());
        // The application is found in enterApps by the current user's id; approve_status 0 is the
        // state shown as pending.
        JsonObject app = server.state().getAsJsonArray("enterApps").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(a -> a.get("userId").getAsInt() == UserInfoManager.getInstance().getmUserInfoBean().getUserId())
                .findFirst().get();
        assertEquals("远洋航运有限公司", app.get("enter_name").getAsString());
        assertEquals("91310000MA1K000001", app.get("social_code").getAsString());
        assertEquals("王船东", app.get("user_name").getAsString());
        assertTrue(app.get("license").getAsString().endsWith("licence.png"));
        assertEquals(0, app.get("approve_status").getAsInt());
    }

    // ------------------------------------------------------------------ helpers

    private static void assertRoleEntries(View me, boolean e01, boolean e02, boolean e03, boolean e04) {
        // Visibility is read only after the profile has filled in the name; any state other than
        // VISIBLE, whether GONE or INVISIBLE, counts as false.
        waitFor("the profile", () -> !text(me, R.id.tv_name).isEmpty());
        assertEquals("ll_IsCaptain01", e01, me.findViewById(R.id.ll_IsCaptain01).getVisibility() == View.VISIBLE);
        assertEquals("ll_IsCaptain02", e02, me.findViewById(R.id.ll_IsCaptain02).getVisibility() == View.VISIBLE);
        assertEquals("ll_IsCaptain03", e03, me.findViewById(R.id.ll_IsCaptain03).getVisibility() == View.VISIBLE);
        assertEquals("ll_IsCaptain04", e04, me.findViewById(R.id.ll_IsCaptain04).getVisibility() == View.VISIBLE);
    }

    /** Taps the bottom bar's Me item; returns the Me tab's view, now the page shown. */
    private static View meTab(MainActivity main) {
        click(main.findViewById(R.id.navigation_3));
        // The Me item, navigation_3, selects ViewPager page index 2.
        assertEquals(2, main.mViewPager.getCurrentItem());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MeFragment)) continue;
            // the tab asks for the profile more than once; let those answers land before the test acts
            waitForRequests();
            return f.getView();
        }
        throw new AssertionError("no Me tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String myPhone() {
        return UserInfoManager.getInstance().getmUserInfoBean().getUserPhone();
    }

    private static JsonObject row(String phone) {
        for (JsonElement e : server.state().getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("userPhone").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no user " + phone);
    }

    /** What the image view was last asked to load (the model of its Glide request). */
    private static Object glideModel(View view) {
        // Glide keeps its request in the view's tag under this id; the private "model" field is
        // read by reflection, and null means no request was made.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request == null ? null : ReflectionHelpers.getField(request, "model");
    }

    private static Dialog latestDialog() {
        // Idling first lets a dialog posted to the main looper show before the latest one is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The picker stand-ins are AlertDialogs: OK. */
    private static void ok() {
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's listener take effect before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View root, Class<?> type) {
        // Depth-first search in child order that may return the root itself; it returns null when
        // no view of the type exists.
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** PictureSelector's screen answers the request the host made, with the result intent it builds. */
    private static void pickerAnswers(Activity host, LocalMedia picked) {
        // getNextStartedActivityForResult consumes the request, so each call answers the next
        // pending one; the result intent comes from PictureSelector.putIntentResult, as the
        // library's own screen would produce it.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A real small PNG file, as a picked picture. */
    private static File image(String name) throws Exception {
        // Written to the app's cache directory, replacing any file of the same name, so the same
        // name can be reused across tests.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        }
        return f;
    }

    /** The finished screen's result goes back to the screen (or tab) that asked for it, as the system does. */
    private static void returnResult(Activity caller, Activity finished) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // The caller's recorded request is answered with the finished screen's own result code and
        // intent, so the caller handles it through its normal result path.
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
