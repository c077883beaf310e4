/*
 * Shows a project's feature switches and its rule values as read-only text, in one of two modes
 * chosen by the caller. initData takes a ProjectBaseInfoEntity from the launching intent and pulls
 * its rule list. fillRuleViews then writes on/off labels, yes/no labels, percentages and view tags
 * into the bound views. The showType extra hides either the settings section or the rules section
 * and sets the matching title, and the back icon just finishes the activity.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.CommonTagEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.ProjectRuleEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

import java.util.ArrayList;

public class ShowProjectRuleActivity extends BaseTitleActivity {
  /**
   * Null until initData copies it from projectInfo, and fillRuleViews iterates it, so initData
   * must assign it before calling fillRuleViews.
   */
  private ArrayList<ProjectRuleEntity> rules;
  private ProjectBaseInfoEntity projectInfo;
  @BindView(R.id.tv_proj_func_intro)
  TextView mTvProjIntro;
  @BindView(R.id.tb_is_audit)
  TextView mTbAudit;
  @BindView(R.id.tv_proj_func_comment)
  TextView mTvComment;
  @BindView(R.id.tv_proj_func_edit_section)
  TextView mTvEditSection;
  @BindView(R.id.tv_proj_func_add_section)
  TextView mTvAddSection;
  @BindView(R.id.tv_proj_rule_decision)
  TextView mTvDecision;
  @BindView(R.id.tv_proj_update_manager_vote)
  TextView mTvManageVotePercent;
  @BindView(R.id.tv_proj_update_is_need_first)
  TextView mTvManageVote;
  @BindView(R.id.tv_proj_create_manager_join)
  TextView mTvProjJoinPercent;
  @BindView(R.id.tv_proj_create_is_need_manager_join)
  TextView mTvProjJoinIsNeedManager;
  @BindView(R.id.tv_proj_update_manager_join)
  TextView mTvJoinPercent;
  @BindView(R.id.tv_proj_update_is_need_manager_join)
  TextView mTvJoin;
  /**
   * These two rows, together with the four join labels, switch between normal and muted styling
   * according to the mgr_no_approve rule.
   */
  @BindView(R.id.rl_proj_update_manager_join)
  LinearLayout mRlJoin;
  @BindView(R.id.rl_proj_update_is_need_manager_join)
  LinearLayout mRlIsNeedManager;

  @BindView(R.id.ll_show_rule)
  LinearLayout mLlShowRule;
  @BindView(R.id.ll_show_setting)
  LinearLayout mLlShowSetting;
  @BindView(R.id.tv_title)
  TextView mTvTitle;

  /**
   * Extra key under which the launcher puts a whole ProjectBaseInfoEntity parcelable, not a bare
   * rule list. initData reads it back with getParcelableExtra.
   */
  public static String INTENT_KEY_PROJ_RULES = "intent_key_proj_rules";


  /**
   * Gives the two join rows a white background and the four join labels dark text, the counterpart
   * of setJoinRowsMuted. Only the mgr_no_approve case in fillRuleViews chooses between the two.
   */
  private void setJoinRowsNormal() {
    mRlJoin.setBackgroundColor(getResources().getColor(R.color.white));
    mRlIsNeedManager.setBackgroundColor(getResources().getColor(R.color.white));
    mTvProjJoinPercent.setTextColor(getResources().getColor(R.color.text_color_333));
    mTvProjJoinIsNeedManager.setTextColor(getResources().getColor(R.color.text_color_333));
    mTvJoinPercent.setTextColor(getResources().getColor(R.color.text_color_333));
    mTvJoin.setTextColor(getResources().getColor(R.color.text_color_333));
  }

  private void setJoinRowsMuted() {
    mRlJoin.setBackgroundColor(getResources().getColor(R.color.background));
    mRlIsNeedManager.setBackgroundColor(getResources().getColor(R.color.background));
    mTvProjJoinPercent.setTextColor(getResources().getColor(R.color.text_color_999));
    mTvProjJoinIsNeedManager.setTextColor(getResources().getColor(R.color.text_color_999));
    mTvJoinPercent.setTextColor(getResources().getColor(R.color.text_color_999));
    mTvJoin.setTextColor(getResources().getColor(R.color.text_color_999));
  }

  /**
   * Requires projectInfo and rules to be set. Rules with item code "1" fill the first-rule,
   * decision and vote-percent views, code "2" fills the join views and the audit label, and other
   * codes are skipped. Because each match overwrites text and tag, a later rule with the same
   * codes wins over an earlier one.
   */
  private void fillRuleViews() {
    // The intro setting is a boolean, while comment, revise and add are ints where only 0 means
    // stopped. For example, a getShowAdd() value of 2 still shows the start label.
    mTvProjIntro.setText(projectInfo.isShowIntro() ? getString(R.string.common_start) : getString(R.string.common_stop));
    mTvComment.setText(projectInfo.getIsComment() == 0 ? getString(R.string.common_stop) : getString(R.string.common_start));
    mTvEditSection.setText(projectInfo.getShowRevise() == 0 ? getString(R.string.common_stop) : getString(R.string.common_start));
    mTvAddSection.setText(projectInfo.getShowAdd() == 0 ? getString(R.string.common_stop) : getString(R.string.common_start));

    for (ProjectRuleEntity entity : rules) {
      // getItemCode, getRuleCode and getRuleValue are dereferenced directly, so every rule needs
      // non-null codes and a non-null value.
      if (entity.getItemCode().equals("1")) {
        switch (entity.getRuleCode()) {
          //0：表示无需会长首肯，1是需要会长首肯
          case "mgr_first_rule":

            // The tag pairs the shown label with 1 or 0, so readers of the view's tag get the
            // number without parsing text. Any value other than "1", such as "0" or "2", becomes
            // no and 0.
            CommonTagEntity manageVote = new CommonTagEntity();
            if (entity.getRuleValue().equals("1")) {
              mTvManageVote.setText(getString(R.string.common_yes));
              manageVote.setTagName(getString(R.string.common_yes));
              manageVote.setTagValue(1);
            } else {
              mTvManageVote.setText(getString(R.string.common_no));
              manageVote.setTagName(getString(R.string.common_no));
              manageVote.setTagValue(0);
            }
            mTvManageVote.setTag(manageVote);

            break;
          case "mgr_decide_rule":
            CommonTagEntity decision = new CommonTagEntity();
            if (entity.getRuleValue().equals("1")) {
              mTvDecision.setText(getString(R.string.common_yes));
              decision.setTagName(getString(R.string.common_yes));
              decision.setTagValue(1);
            } else {
              mTvDecision.setText(getString(R.string.common_no));
              decision.setTagName(getString(R.string.common_no));
              decision.setTagValue(0);
            }
            mTvDecision.setTag(decision);

            break;
          case "mgr_scale_rule":

            // Shows the raw value plus a percent sign, so "60" is displayed as "60%". The tag
            // stores the rule id, not the value.
            mTvManageVotePercent.setText(entity.getRuleValue() + "%");
            mTvManageVotePercent.setTag(entity.getId());

            break;

          default:
            break;
        }
      } else if (entity.getItemCode().equals("2")) {
        switch (entity.getRuleCode()) {
          case "mgr_first_rule":

            CommonTagEntity join = new CommonTagEntity();
            if (entity.getRuleValue().equals("1")) {
              mTvJoin.setText(getString(R.string.common_yes));
              join.setTagName(getString(R.string.common_yes));
              join.setTagValue(1);
            } else {
              mTvJoin.setText(getString(R.string.common_no));
              join.setTagName(getString(R.string.common_no));
              join.setTagValue(0);
            }
            mTvJoin.setTag(join);

            // The row layout also gets the rule id as its tag, in addition to the CommonTagEntity
            // set on the label.
            mRlIsNeedManager.setTag(entity.getId());

            break;
          case "mgr_scale_rule":

            mTvJoinPercent.setText(entity.getRuleValue() + "%");
            mTvJoinPercent.setTag(entity.getId());

            break;
          case "mgr_no_approve":

            // Only "1" shows yes and keeps the join rows in normal colors. Any other value shows
            // no and greys them out, and this is the only case in the loop that changes colors.
            if (entity.getRuleValue().equals("1")) {
              mTbAudit.setText(R.string.yes);
              setJoinRowsNormal();
            } else {
              mTbAudit.setText(R.string.no);

              setJoinRowsMuted();
            }
            mTbAudit.setTag(entity.getId());

            break;
          default:
            break;
        }

      }
    }
  }

  @Override
  protected void initData() {
    super.initData();

    // The intent must carry this parcelable, and its getRules supplies the list that fillRuleViews
    // walks.
    projectInfo = getIntent().getParcelableExtra(INTENT_KEY_PROJ_RULES);
    String showType = getIntent().getStringExtra("showType");
    rules = projectInfo.getRules();

    fillRuleViews();

    // A showType other than these two values leaves both sections visible and leaves mTvTitle
    // untouched.
    if (showType.equals("showRule")) {
      mLlShowSetting.setVisibility(View.GONE);
      mTvTitle.setText(R.string.proj_management_013);
    } else if (showType.equals("showSetting")) {
      mLlShowRule.setVisibility(View.GONE);
      mTvTitle.setText(R.string.me_128);
    }
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_proj_show_property;
  }

  @Override
  protected int getTitleRes() {
    return R.string.proj_management_048;
  }

  @Override
  protected int getLeftIconRes() {
    return R.mipmap.fanhui;
  }

  @Override
  protected int getRightTitleRes() {
    return 0;
  }

  @Override
  protected int getLeftTitleRes() {
    return 0;
  }

  /**
   * Bound to the back icon by annotation, and it closes the screen without setting a result.
   */
  @OnClick(R.id.iv_left_icon)
  void click() {
    finish();
  }
}
