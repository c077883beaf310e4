package com.renmevik.oswn_android.ui.activity.project;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseInputActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 47 (project management): the project page's menu opens management with the project read
 * from the server; a new name typed in the input screen is saved on the server and shown, an
 * empty one is refused there.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjManagementActivityTest {

    private ApiTestServer server;
    private Application app;
    private ActivityController<ProjectDetailV2Activity> detail;
    private ActivityController<ProjManagementActivity> management;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000047");
    }

    @After
    public void tearDown() {
        if (management != null) {
            management.destroy();
        }
        if (detail != null) {
            detail.destroy();
        }
        server.stop();
    }

    @Test
    public void projectIsRenamedFromManagement() throws Exception {
        String id = ProjectDetailV2ActivityTest.createProject(server, "山村志");
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.settle();

        // the menu's first entry (GroupInfoSelectDialog answers 1)
        detail.get().onAffirm(1);
        Intent opened = ProjectDetailV2ActivityTest.startedScreen(app);
        assertEquals(ProjManagementActivity.class.getName(), opened.getComponent().getClassName());
        management = Robolectric.buildActivity(ProjManagementActivity.class, opened).setup();
        ProjManagementActivity screen = management.get();
        TextView name = screen.findViewById(R.id.tv_proj_name);
        assertEquals("山村志", name.getText().toString());

        ApiTestServer.tap(screen.findViewById(R.id.rl_p_management_name));
        ShadowActivity.IntentForResult input = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BaseInputActivity.class.getName(), input.intent.getComponent().getClassName());
        ActivityController<BaseInputActivity> inputScreen = Robolectric.buildActivity(BaseInputActivity.class, input.intent).setup();
        ((EditText) inputScreen.get().findViewById(R.id.cet_content)).setText(" 山村新志 ");
        ApiTestServer.tap(inputScreen.get().findViewById(R.id.tv_right_title));
        ShadowActivity typed = shadowOf((Activity) inputScreen.get());
        shadowOf(screen).receiveResult(input.intent, typed.getResultCode(), typed.getResultIntent());
        inputScreen.destroy();

        assertTrue(ApiTestServer.await(() -> "山村新志".equals(name.getText().toString())));
        assertEquals("山村新志", server.datas("GET", "api/v1/mobile/projects/" + id, null).getString("projectName"));
    }

    /** The rules screen as the management's rules row opens it, once it has read the rules. */
    private ProjUpdateRuleActivity openRules() throws Exception {
        ApiTestServer.tap(management.get().findViewById(R.id.rl_p_management_rule));
        ProjUpdateRuleActivity rules = Robolectric.buildActivity(ProjUpdateRuleActivity.class,
                ApiTestServer.awaitStarted(app, ProjUpdateRuleActivity.class)).setup().get();
        TextView ruleType = rules.findViewById(R.id.tv_proj_ticket_rule);
        assertTrue(ApiTestServer.await(() -> "投票表决".equals(ruleType.getText().toString())));
        return rules;
    }

    @Test
    public void rulesAreReadAndSavedFromManagement() throws Exception {
        String id = ProjectDetailV2ActivityTest.createProject(server, "山村志");
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.settle();
        detail.get().onAffirm(1);
        management = Robolectric.buildActivity(ProjManagementActivity.class, ProjectDetailV2ActivityTest.startedScreen(app)).setup();

        // a new project's rules: decided by vote, 51% of the managers
        ProjUpdateRuleActivity rules = openRules();
        TextView votePercent = rules.findViewById(R.id.tv_proj_update_manager_vote);
        assertEquals("51%", votePercent.getText().toString());
        ApiTestServer.tap(rules.findViewById(R.id.rl_proj_update_manager_vote));
        ShadowActivity.IntentForResult picking = shadowOf(rules).getNextStartedActivityForResult();
        ActivityController<SelectProjVotePercentActivity> picker = Robolectric.buildActivity(SelectProjVotePercentActivity.class, picking.intent).setup();
        ApiTestServer.tap(picker.get().findViewById(R.id.rl_rule2));
        ApiTestServer.tap(picker.get().findViewById(R.id.tv_right_title));
        ShadowActivity picked = shadowOf((Activity) picker.get());
        shadowOf(rules).receiveResult(picking.intent, picked.getResultCode(), picked.getResultIntent());
        picker.destroy();
        ApiTestServer.tap(rules.findViewById(R.id.tv_right_title));
        assertTrue(ApiTestServer.await(rules::isFinishing));

        // opened again, the rules read back as saved
        assertEquals("67%", ((TextView) openRules().findViewById(R.id.tv_proj_update_manager_vote)).getText().toString());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        String id = ProjectDetailV2ActivityTest.createProject(server, "山村志");
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.settle();
        detail.get().onAffirm(1);
        management = Robolectric.buildActivity(ProjManagementActivity.class, ProjectDetailV2ActivityTest.startedScreen(app)).setup();
        ApiTestServer.tap(management.get().findViewById(R.id.rl_p_management_name));
        Intent input = shadowOf(management.get()).getNextStartedActivityForResult().intent;
        ActivityController<BaseInputActivity> inputScreen = Robolectric.buildActivity(BaseInputActivity.class, input).setup();
        ((EditText) inputScreen.get().findViewById(R.id.cet_content)).setText("  ");
        ApiTestServer.tap(inputScreen.get().findViewById(R.id.tv_right_title));
        assertEquals(app.getString(R.string.error_tip_040), ShadowToast.getTextOfLatestToast());
        assertFalse(inputScreen.get().isFinishing());
        inputScreen.destroy();
        assertEquals("山村志", server.datas("GET", "api/v1/mobile/projects/" + id, null).getString("projectName"));
    }
}
