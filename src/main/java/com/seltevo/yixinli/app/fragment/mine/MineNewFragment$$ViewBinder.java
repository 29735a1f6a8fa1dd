/*
 * Connects each view field of the mine fragment to its view in the inflated layout, wires click
 * handling, and later clears those fields. bind looks up every view by resource id in source,
 * casts it to the field's declared type and stores it in the fragment. For the seven clickable
 * containers and title buttons, it also installs a listener that forwards to the fragment's single
 * onClick method. unbind is reached through ButterKnife.unbind in the fragment's onDestroyView.
 * After it runs, the fragment no longer holds the views it stopped showing.
 */
package com.seltevo.yixinli.app.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seltevo.yixinli.R;

public class MineNewFragment$$ViewBinder<T extends com.seltevo.yixinli.app.fragment.mine.MineNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from source, the finder fails with the quoted
   * description, so the layout must contain all of these ids. The single view local is reused for
   * each lookup. A click listener must therefore be attached right after its own findRequiredView,
   * before the next lookup replaces view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the found view typed as the target field, here an ImageView, and reports
    // the same description if the type does not match.
    view = finder.findRequiredView(source, R.id.iv_login_avatar, "field 'ivLoginAvatar'");
    target.ivLoginAvatar = finder.castView(view, R.id.iv_login_avatar, "field 'ivLoginAvatar'");
    view = finder.findRequiredView(source, R.id.tv_login_nickname, "field 'tvLoginNickname'");
    target.tvLoginNickname = finder.castView(view, R.id.tv_login_nickname, "field 'tvLoginNickname'");
    view = finder.findRequiredView(source, R.id.tv_like_tip, "field 'tvLikeTip'");
    target.tvLikeTip = finder.castView(view, R.id.tv_like_tip, "field 'tvLikeTip'");
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tvLike'");
    target.tvLike = finder.castView(view, R.id.tv_like, "field 'tvLike'");
    view = finder.findRequiredView(source, R.id.tv_fans_tip, "field 'tvFansTip'");
    target.tvFansTip = finder.castView(view, R.id.tv_fans_tip, "field 'tvFansTip'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.lly_like_fans, "field 'llyLikeFans'");
    target.llyLikeFans = finder.castView(view, R.id.lly_like_fans, "field 'llyLikeFans'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    // The description names both the field and onClick because this view is also a click source;
    // every lookup that mentions onClick works the same way.
    view = finder.findRequiredView(source, R.id.rly_person_login, "field 'rlyPersonLogin' and method 'onClick'");
    target.rlyPersonLogin = finder.castView(view, R.id.rly_person_login, "field 'rlyPersonLogin'");
    // DebouncingOnClickListener drops clicks that follow too quickly after a previous one, so a
    // fast double tap does not open two screens. doClick passes the tapped view on so the
    // fragment's onClick can branch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_logout_avatar, "field 'ivLogoutAvatar'");
    target.ivLogoutAvatar = finder.castView(view, R.id.iv_logout_avatar, "field 'ivLogoutAvatar'");
    view = finder.findRequiredView(source, R.id.rly_person_logout, "field 'rlyPersonLogout' and method 'onClick'");
    target.rlyPersonLogout = finder.castView(view, R.id.rly_person_logout, "field 'rlyPersonLogout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rly_person_info, "field 'rlyPersonInfo'");
    target.rlyPersonInfo = finder.castView(view, R.id.rly_person_info, "field 'rlyPersonInfo'");
    // vLine1 is declared as a plain View, so the lookup result is stored without castView; vLine2,
    // vLine3 and vTitleLine follow the same pattern.
    view = finder.findRequiredView(source, R.id.v_line_1, "field 'vLine1'");
    target.vLine1 = view;
    view = finder.findRequiredView(source, R.id.rv_my_services, "field 'rvMyServices'");
    target.rvMyServices = finder.castView(view, R.id.rv_my_services, "field 'rvMyServices'");
    view = finder.findRequiredView(source, R.id.lly_my_services, "field 'llyMyServices'");
    target.llyMyServices = finder.castView(view, R.id.lly_my_services, "field 'llyMyServices'");
    view = finder.findRequiredView(source, R.id.v_line_2, "field 'vLine2'");
    target.vLine2 = view;
    view = finder.findRequiredView(source, R.id.rv_my_interaction, "field 'rvMyInteraction'");
    target.rvMyInteraction = finder.castView(view, R.id.rv_my_interaction, "field 'rvMyInteraction'");
    view = finder.findRequiredView(source, R.id.lly_my_interaction, "field 'llyMyInteraction'");
    target.llyMyInteraction = finder.castView(view, R.id.lly_my_interaction, "field 'llyMyInteraction'");
    view = finder.findRequiredView(source, R.id.v_line_3, "field 'vLine3'");
    target.vLine3 = view;
    view = finder.findRequiredView(source, R.id.iv_personal_homepage, "field 'ivPersonalHomepage'");
    target.ivPersonalHomepage = finder.castView(view, R.id.iv_personal_homepage, "field 'ivPersonalHomepage'");
    view = finder.findRequiredView(source, R.id.tv_personal_homepage, "field 'tvPersonalHomepage'");
    target.tvPersonalHomepage = finder.castView(view, R.id.tv_personal_homepage, "field 'tvPersonalHomepage'");
    view = finder.findRequiredView(source, R.id.rly_personal_homepage, "field 'rlyPersonalHomepage' and method 'onClick'");
    target.rlyPersonalHomepage = finder.castView(view, R.id.rly_personal_homepage, "field 'rlyPersonalHomepage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_expert_presence, "field 'ivExpertPresence'");
    target.ivExpertPresence = finder.castView(view, R.id.iv_expert_presence, "field 'ivExpertPresence'");
    view = finder.findRequiredView(source, R.id.tv_expert_presence, "field 'tvExpertPresence'");
    target.tvExpertPresence = finder.castView(view, R.id.tv_expert_presence, "field 'tvExpertPresence'");
    view = finder.findRequiredView(source, R.id.rly_expert_presence, "field 'rlyExpertPresence' and method 'onClick'");
    target.rlyExpertPresence = finder.castView(view, R.id.rly_expert_presence, "field 'rlyExpertPresence'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view = finder.findRequiredView(source, R.id.rly_setting, "field 'rlySetting' and method 'onClick'");
    target.rlySetting = finder.castView(view, R.id.rly_setting, "field 'rlySetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.customScrollView, "field 'customScrollView'");
    target.customScrollView = finder.castView(view, R.id.customScrollView, "field 'customScrollView'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    // The title-right container and the button inside it both forward to onClick. The fragment
    // handles both ids in one case, so a tap on either opens the same screen.
    view = finder.findRequiredView(source, R.id.lly_title_right, "field 'llyTitleRight' and method 'onClick'");
    target.llyTitleRight = finder.castView(view, R.id.lly_title_right, "field 'llyTitleRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_message_tip, "field 'tvMessageTip'");
    target.tvMessageTip = finder.castView(view, R.id.tv_message_tip, "field 'tvMessageTip'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onClick'");
    target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.v_title_line, "field 'vTitleLine'");
    target.vTitleLine = view;
    // The fragment reads titleLayout's background drawable and fades it in its scroll listener.
    // Since bind runs in onCreateView, the field is set before onActivityCreated uses it.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
  }

  /**
   * Sets every field bound above back to null, in the same order, so the fragment keeps no
   * reference to views after its view is destroyed. Any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.ivLoginAvatar = null;
    target.tvLoginNickname = null;
    target.tvLikeTip = null;
    target.tvLike = null;
    target.tvFansTip = null;
    target.tvFans = null;
    target.llyLikeFans = null;
    target.ivArrow = null;
    target.rlyPersonLogin = null;
    target.ivLogoutAvatar = null;
    target.rlyPersonLogout = null;
    target.rlyPersonInfo = null;
    target.vLine1 = null;
    target.rvMyServices = null;
    target.llyMyServices = null;
    target.vLine2 = null;
    target.rvMyInteraction = null;
    target.llyMyInteraction = null;
    target.vLine3 = null;
    target.ivPersonalHomepage = null;
    target.tvPersonalHomepage = null;
    target.rlyPersonalHomepage = null;
    target.ivExpertPresence = null;
    target.tvExpertPresence = null;
    target.rlyExpertPresence = null;
    target.ivSetting = null;
    target.tvSetting = null;
    target.rlySetting = null;
    target.customScrollView = null;
    target.tvMainTitle = null;
    target.llyTitleRight = null;
    target.tvMessageTip = null;
    target.btnTitleRight = null;
    target.vTitleLine = null;
    target.titleLayout = null;
  }
}
