/*
 * Maps each layout of this package to the binding class that wraps its inflated views, and maps
 * those layouts' view tags back to layout ids. getDataBinder turns an R.layout id into a small
 * local id through INTERNAL_LAYOUT_ID_LOOKUP, switches on that id, and then compares the root
 * view's tag string to choose the class to construct. getLayoutId goes the other way, from a tag
 * string to an R.layout id, through the map in InnerLayoutIdLookup, and convertBrIdToString reads
 * names from InnerBrLookup. collectDependencies returns the mappers of three other packages. All
 * tables are static, filled once in static initializers and only read afterwards.
 */
package com.pelralia.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.databinding.ActivityAccountManagerBindingImpl;
import com.pelralia.home.databinding.ActivityAddImageBindingImpl;
import com.pelralia.home.databinding.ActivityCommonWebBindingImpl;
import com.pelralia.home.databinding.ActivityContactUsBindingImpl;
import com.pelralia.home.databinding.ActivityDayByDayBindingImpl;
import com.pelralia.home.databinding.ActivityDevBindingImpl;
import com.pelralia.home.databinding.ActivityDeviceinfoBindingImpl;
import com.pelralia.home.databinding.ActivityDialogNewUserBindingImpl;
import com.pelralia.home.databinding.ActivityExplanationVideoBindingImpl;
import com.pelralia.home.databinding.ActivityFeedbackBindingImpl;
import com.pelralia.home.databinding.ActivityFullPlayBindingImpl;
import com.pelralia.home.databinding.ActivityLoginAccountBindingImpl;
import com.pelralia.home.databinding.ActivityLoginPhoneBindingImpl;
import com.pelralia.home.databinding.ActivityLookStoryBindingImpl;
import com.pelralia.home.databinding.ActivityLookStoryHistoryBindingImpl;
import com.pelralia.home.databinding.ActivityMainBindingImpl;
import com.pelralia.home.databinding.ActivityOrderBindingImpl;
import com.pelralia.home.databinding.ActivityPlayEndBindingImpl;
import com.pelralia.home.databinding.ActivityPublishBindingImpl;
import com.pelralia.home.databinding.ActivityRecordBindingImpl;
import com.pelralia.home.databinding.ActivitySettingBindingImpl;
import com.pelralia.home.databinding.ActivityShowListBindingImpl;
import com.pelralia.home.databinding.ActivitySplashBindingImpl;
import com.pelralia.home.databinding.ActivityTemplateListBindingImpl;
import com.pelralia.home.databinding.ActivityUseIntroductionBindingImpl;
import com.pelralia.home.databinding.ActivityVipBindingImpl;
import com.pelralia.home.databinding.BaseTitleBarBindingImpl;
import com.pelralia.home.databinding.DialogImageCaptionTipBindingImpl;
import com.pelralia.home.databinding.DialogImageCaptionUpdateBindingImpl;
import com.pelralia.home.databinding.FragmentAchievementBindingImpl;
import com.pelralia.home.databinding.FragmentAchievementBindingSw600dpImpl;
import com.pelralia.home.databinding.FragmentExcellentBindingImpl;
import com.pelralia.home.databinding.FragmentMainBindingImpl;
import com.pelralia.home.databinding.FragmentMineBindingImpl;
import com.pelralia.home.databinding.FragmentPlayBindingImpl;
import com.pelralia.home.databinding.FragmentStageTrainingBindingImpl;
import com.pelralia.home.databinding.ItemAlreadySeeStoryBindingImpl;
import com.pelralia.home.databinding.ItemExcellentListBindingImpl;
import com.pelralia.home.databinding.ItemHistoryLookStoryBindingImpl;
import com.pelralia.home.databinding.ItemHomeBindingImpl;
import com.pelralia.home.databinding.ItemStageTrainingBindingImpl;
import com.pelralia.home.databinding.ItemStoryBindingImpl;
import com.pelralia.home.databinding.ItemStoryBindingSw600dpImpl;
import com.pelralia.home.databinding.ItemTrainTypeBindingImpl;
import com.pelralia.home.databinding.JzLayoutStdExplanationVideoBindingImpl;
import com.pelralia.home.databinding.LayoutCalendarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields of their own, since every table is static, so any two instances answer
 * every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 49 and must stay unique and nonzero, because 0 is the absent value of
   * the lookup table below. They only select cases in this class's switch and are unrelated to the
   * R.layout values.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTMANAGER = 1;

  private static final int LAYOUT_ACTIVITYADDIMAGE = 2;

  private static final int LAYOUT_ACTIVITYCOMMONWEB = 3;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 4;

  private static final int LAYOUT_ACTIVITYDAYBYDAY = 5;

  private static final int LAYOUT_ACTIVITYDEV = 6;

  private static final int LAYOUT_ACTIVITYDEVICEINFO = 7;

  private static final int LAYOUT_ACTIVITYDIALOGNEWUSER = 8;

  private static final int LAYOUT_ACTIVITYEXPLANATIONVIDEO = 9;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 10;

  private static final int LAYOUT_ACTIVITYFULLPLAY = 11;

  private static final int LAYOUT_ACTIVITYLOGINPHONE = 12;

  private static final int LAYOUT_ACTIVITYLOOKSTORY = 13;

  private static final int LAYOUT_ACTIVITYLOOKSTORYHISTORY = 14;

  private static final int LAYOUT_ACTIVITYMAIN = 15;

  private static final int LAYOUT_ACTIVITYORDER = 16;

  private static final int LAYOUT_ACTIVITYPLAYEND = 17;

  private static final int LAYOUT_ACTIVITYPUBLISH = 18;

  private static final int LAYOUT_ACTIVITYRECORD = 19;

  /**
   * The value 20 is skipped here. Only two things matter for these values: no two may be equal,
   * and none may be 0. Gaps in the sequence change nothing.
   */
  private static final int LAYOUT_ACTIVITYSETTING = 21;

  private static final int LAYOUT_ACTIVITYSHOWLIST = 22;

  private static final int LAYOUT_ACTIVITYSPLASH = 23;

  private static final int LAYOUT_ACTIVITYTEMPLATELIST = 24;

  private static final int LAYOUT_ACTIVITYUSEINTRODUCTION = 25;

  private static final int LAYOUT_ACTIVITYVIP = 26;

  private static final int LAYOUT_BASETITLEBAR = 27;

  private static final int LAYOUT_DIALOGIMAGECAPTIONTIP = 28;

  private static final int LAYOUT_DIALOGIMAGECAPTIONUPDATE = 29;

  /**
   * One local id serves two binding classes for fragment_achievement. The switch case tells them
   * apart by the tag, not by this value.
   */
  private static final int LAYOUT_FRAGMENTACHIEVEMENT = 30;

  private static final int LAYOUT_FRAGMENTEXCELLENT = 31;

  private static final int LAYOUT_FRAGMENTMAIN = 32;

  private static final int LAYOUT_FRAGMENTMINE = 33;

  /**
   * The value 34 is skipped here, which is harmless for the same reason as the gap at 20.
   */
  private static final int LAYOUT_FRAGMENTPLAY = 35;

  private static final int LAYOUT_FRAGMENTSTAGETRAINING = 36;

  /**
   * The value 37 is skipped here.
   */
  private static final int LAYOUT_ITEMALREADYSEESTORY = 38;

  private static final int LAYOUT_ITEMEXCELLENTLIST = 39;

  private static final int LAYOUT_ITEMHISTORYLOOKSTORY = 40;

  private static final int LAYOUT_ITEMHOME = 41;

  /**
   * The values 42 and 43 are skipped, so the highest value, 49, is larger than the count of 44
   * constants.
   */
  private static final int LAYOUT_ITEMSTAGETRAINING = 44;

  /**
   * Like LAYOUT_FRAGMENTACHIEVEMENT, this one id leads to either ItemStoryBindingImpl or
   * ItemStoryBindingSw600dpImpl, depending on the tag.
   */
  private static final int LAYOUT_ITEMSTORY = 45;

  private static final int LAYOUT_ITEMTRAINTYPE = 46;

  private static final int LAYOUT_JZLAYOUTSTDEXPLANATIONVIDEO = 47;

  private static final int LAYOUT_LAYOUTCALENDAR = 48;

  /**
   * This value must differ from every other constant used as a case label, because Java rejects a
   * switch with duplicate constant labels. The table and the switch refer to it by name, so where
   * it is declared has no effect.
   */
  private static final int LAYOUT_ACTIVITYLOGINACCOUNT = 49;

  /**
   * Holds one entry for each of the 44 layout constants. SparseIntArray.get returns 0 for a key it
   * does not hold, which is why the constants start at 1. A lookup result of 0 always means the
   * layout does not belong to this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Keys are R.layout ids and values are the local constants. SparseIntArray keeps its keys
    // sorted and finds them by binary search, so the order of these puts does not affect lookups.
    // 44 puts fit in the initial capacity of 48.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_manager, LAYOUT_ACTIVITYACCOUNTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_image, LAYOUT_ACTIVITYADDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_web, LAYOUT_ACTIVITYCOMMONWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_day_by_day, LAYOUT_ACTIVITYDAYBYDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dev, LAYOUT_ACTIVITYDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deviceinfo, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_new_user, LAYOUT_ACTIVITYDIALOGNEWUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_explanation_video, LAYOUT_ACTIVITYEXPLANATIONVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_play, LAYOUT_ACTIVITYFULLPLAY);
    // This put is placed in alphabetical order even though its constant, 49, is declared last.
    // Lookup is by key, so placement in the block does not matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_account, LAYOUT_ACTIVITYLOGINACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_phone, LAYOUT_ACTIVITYLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_look_story, LAYOUT_ACTIVITYLOOKSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_look_story_history, LAYOUT_ACTIVITYLOOKSTORYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order, LAYOUT_ACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_end, LAYOUT_ACTIVITYPLAYEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish, LAYOUT_ACTIVITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_list, LAYOUT_ACTIVITYSHOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template_list, LAYOUT_ACTIVITYTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_use_introduction, LAYOUT_ACTIVITYUSEINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_title_bar, LAYOUT_BASETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_caption_tip, LAYOUT_DIALOGIMAGECAPTIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_caption_update, LAYOUT_DIALOGIMAGECAPTIONUPDATE);
    // A single key is enough for both fragment_achievement variants because both share the one
    // R.layout id. The tag check in getDataBinder separates them later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_achievement, LAYOUT_FRAGMENTACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_excellent, LAYOUT_FRAGMENTEXCELLENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play, LAYOUT_FRAGMENTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stage_training, LAYOUT_FRAGMENTSTAGETRAINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_already_see_story, LAYOUT_ITEMALREADYSEESTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_excellent_list, LAYOUT_ITEMEXCELLENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_look_story, LAYOUT_ITEMHISTORYLOOKSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home, LAYOUT_ITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stage_training, LAYOUT_ITEMSTAGETRAINING);
    // item_story also needs only one key for its default and sw600dp variants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story, LAYOUT_ITEMSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_train_type, LAYOUT_ITEMTRAINTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jz_layout_std_explanation_video, LAYOUT_JZLAYOUTSTDEXPLANATIONVIDEO);
    // Any layout id not put in this block maps to 0, so getDataBinder returns null for it without
    // reading the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_calendar, LAYOUT_LAYOUTCALENDAR);
  }

  /**
   * Example: layoutId R.layout.item_story looks up to 45. A tag of "layout-sw600dp/item_story_0"
   * then fails the first test and matches the second, so ItemStoryBindingSw600dpImpl is returned.
   * A tag of "layout/other_0" reaches the IllegalArgumentException. A layoutId absent from the
   * table gives 0 and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the resource id into this class's own 1 to 49 range, so the switch below can use
    // constant cases.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The table never holds a value of 0 or below, so this test is true exactly when layoutId was
    // found.
    if(localizedLayoutId > 0) {
      // The root view's tag names the resource folder and file the view was inflated from, e.g.
      // "layout-sw600dp/item_story_0" for the sw600dp variant and "layout/item_story_0" for the
      // default one. That string, not the layout id, selects the binding class.
      final Object tag = view.getTag();
      // The tag is checked only after the layout is known to belong here. An untagged view with an
      // unknown layout therefore returns null, while an untagged view with a known layout throws
      // here before any case runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Checked case by case, each of the 44 values stored in
      // INTERNAL_LAYOUT_ID_LOOKUP has a case, and each case ends in either a return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTMANAGER: {
          // equals is called on the literal because tag is an Object. A tag that is not a String,
          // or that differs by a single character, fails the comparison and falls through to the
          // throw below.
          if ("layout/activity_account_manager_0".equals(tag)) {
            return new ActivityAccountManagerBindingImpl(component, view);
          }
          // A known layout with a wrong tag throws instead of returning null, so callers can tell
          // "not my layout" (null) from "my layout, bad view" (exception).
          throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDIMAGE: {
          if ("layout/activity_add_image_0".equals(tag)) {
            return new ActivityAddImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONWEB: {
          if ("layout/activity_common_web_0".equals(tag)) {
            return new ActivityCommonWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAYBYDAY: {
          if ("layout/activity_day_by_day_0".equals(tag)) {
            return new ActivityDayByDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_day_by_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEV: {
          if ("layout/activity_dev_0".equals(tag)) {
            return new ActivityDevBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEINFO: {
          if ("layout/activity_deviceinfo_0".equals(tag)) {
            return new ActivityDeviceinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deviceinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIALOGNEWUSER: {
          if ("layout/activity_dialog_new_user_0".equals(tag)) {
            return new ActivityDialogNewUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialog_new_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPLANATIONVIDEO: {
          if ("layout/activity_explanation_video_0".equals(tag)) {
            return new ActivityExplanationVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_explanation_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLPLAY: {
          if ("layout/activity_full_play_0".equals(tag)) {
            return new ActivityFullPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_play is invalid. Received: " + tag);
        }
        // This case appears among the other activity layouts although its constant is 49. The
        // order of cases has no effect on which one the switch selects.
        case  LAYOUT_ACTIVITYLOGINACCOUNT: {
          if ("layout/activity_login_account_0".equals(tag)) {
            return new ActivityLoginAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPHONE: {
          if ("layout/activity_login_phone_0".equals(tag)) {
            return new ActivityLoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOOKSTORY: {
          if ("layout/activity_look_story_0".equals(tag)) {
            return new ActivityLookStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_look_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOOKSTORYHISTORY: {
          if ("layout/activity_look_story_history_0".equals(tag)) {
            return new ActivityLookStoryHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_look_story_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDER: {
          if ("layout/activity_order_0".equals(tag)) {
            return new ActivityOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYEND: {
          if ("layout/activity_play_end_0".equals(tag)) {
            return new ActivityPlayEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISH: {
          if ("layout/activity_publish_0".equals(tag)) {
            return new ActivityPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWLIST: {
          if ("layout/activity_show_list_0".equals(tag)) {
            return new ActivityShowListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPLATELIST: {
          if ("layout/activity_template_list_0".equals(tag)) {
            return new ActivityTemplateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_template_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSEINTRODUCTION: {
          if ("layout/activity_use_introduction_0".equals(tag)) {
            return new ActivityUseIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_use_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_BASETITLEBAR: {
          if ("layout/base_title_bar_0".equals(tag)) {
            return new BaseTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMAGECAPTIONTIP: {
          if ("layout/dialog_image_caption_tip_0".equals(tag)) {
            return new DialogImageCaptionTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_caption_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMAGECAPTIONUPDATE: {
          if ("layout/dialog_image_caption_update_0".equals(tag)) {
            return new DialogImageCaptionUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_caption_update is invalid. Received: " + tag);
        }
        // The default folder is tested first and sw600dp second. The two strings differ, so
        // reversing the tests would select the same class for every tag.
        case  LAYOUT_FRAGMENTACHIEVEMENT: {
          if ("layout/fragment_achievement_0".equals(tag)) {
            return new FragmentAchievementBindingImpl(component, view);
          }
          // A tag from any other folder, for example a landscape one, matches neither test and
          // throws, even though the layout id is known.
          if ("layout-sw600dp/fragment_achievement_0".equals(tag)) {
            return new FragmentAchievementBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXCELLENT: {
          if ("layout/fragment_excellent_0".equals(tag)) {
            return new FragmentExcellentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_excellent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAY: {
          if ("layout/fragment_play_0".equals(tag)) {
            return new FragmentPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTAGETRAINING: {
          if ("layout/fragment_stage_training_0".equals(tag)) {
            return new FragmentStageTrainingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stage_training is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALREADYSEESTORY: {
          if ("layout/item_already_see_story_0".equals(tag)) {
            return new ItemAlreadySeeStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_already_see_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCELLENTLIST: {
          if ("layout/item_excellent_list_0".equals(tag)) {
            return new ItemExcellentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_excellent_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYLOOKSTORY: {
          if ("layout/item_history_look_story_0".equals(tag)) {
            return new ItemHistoryLookStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_look_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOME: {
          if ("layout/item_home_0".equals(tag)) {
            return new ItemHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTAGETRAINING: {
          if ("layout/item_stage_training_0".equals(tag)) {
            return new ItemStageTrainingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stage_training is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORY: {
          if ("layout/item_story_0".equals(tag)) {
            return new ItemStoryBindingImpl(component, view);
          }
          // This is the second of only two cases that accept a "layout-sw600dp/" tag. The
          // remaining 42 cases each accept a single "layout/" tag.
          if ("layout-sw600dp/item_story_0".equals(tag)) {
            return new ItemStoryBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRAINTYPE: {
          if ("layout/item_train_type_0".equals(tag)) {
            return new ItemTrainTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_train_type is invalid. Received: " + tag);
        }
        case  LAYOUT_JZLAYOUTSTDEXPLANATIONVIDEO: {
          if ("layout/jz_layout_std_explanation_video_0".equals(tag)) {
            return new JzLayoutStdExplanationVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jz_layout_std_explanation_video is invalid. Received: " + tag);
        }
        // This is the last case. After it, control can leave the switch only through one of the
        // returns or throws above.
        case  LAYOUT_LAYOUTCALENDAR: {
          if ("layout/layout_calendar_0".equals(tag)) {
            return new LayoutCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar is invalid. Received: " + tag);
        }
      }
    }
    // Since every case returns or throws, this line is reached only when the lookup above gave 0.
    return null;
  }

  /**
   * This overload takes a group of root views for one layout and reads only the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning before the lookup guarantees that views[0] below exists. A null or empty array
    // gives null even for a known layout id.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is tagged-checked. Tags on the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. A known layout with a tagged first view therefore reaches the
      // return below, and a known layout with an untagged first view throws at the null check
      // above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Example: "layout-sw600dp/item_story_0" and "layout/item_story_0" both return
   * R.layout.item_story, while an unlisted tag returns 0. The 0 result follows the same "absent"
   * convention as INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here means a null tag never touches InnerLayoutIdLookup, so that class's static
    // block does not run for this call.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys triggers initialization of InnerLayoutIdLookup, which fills the map.
    // The JVM runs a class initializer once and synchronizes it, so concurrent first calls see a
    // filled map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * localId here is a key of InnerBrLookup, not one of the layout constants above. Example: 0
   * gives "_all", 1 gives "viewModel", and any other value gives null, which SparseArray.get
   * returns for a key it does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list with new mapper instances. The capacity of 3 matches the three
   * adds, and the list keeps the order in which they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Only the three mappers listed here are returned. None of them is this class, so the list
    // contains no entry that points back to this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.pelralia.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * A capacity of 2 matches the two puts. Keys 0 and 1 are the only ones convertBrIdToString can
   * resolve.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Keeping the map in its own nested class means it is built on the first getLayoutId call with a
   * non-null tag, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 46 entries: 44 default "layout/" tags plus 2 "layout-sw600dp/" tags. An initial
     * capacity of 73 gives a table of 128 buckets with a resize threshold of 96. Since 96 is above
     * 46, filling the map never rehashes.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(73);

    static {
      // Both variants of a layout map to the same R.layout id, e.g. "layout/item_story_0" and
      // "layout-sw600dp/item_story_0" both give R.layout.item_story. Each tag here must match,
      // character for character, a tag tested in getDataBinder, or the two lookups disagree about
      // which layouts exist.
      sKeys.put("layout/activity_account_manager_0", R.layout.activity_account_manager);
      sKeys.put("layout/activity_add_image_0", R.layout.activity_add_image);
      sKeys.put("layout/activity_common_web_0", R.layout.activity_common_web);
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_day_by_day_0", R.layout.activity_day_by_day);
      sKeys.put("layout/activity_dev_0", R.layout.activity_dev);
      sKeys.put("layout/activity_deviceinfo_0", R.layout.activity_deviceinfo);
      sKeys.put("layout/activity_dialog_new_user_0", R.layout.activity_dialog_new_user);
      sKeys.put("layout/activity_explanation_video_0", R.layout.activity_explanation_video);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_full_play_0", R.layout.activity_full_play);
      sKeys.put("layout/activity_login_account_0", R.layout.activity_login_account);
      sKeys.put("layout/activity_login_phone_0", R.layout.activity_login_phone);
      sKeys.put("layout/activity_look_story_0", R.layout.activity_look_story);
      sKeys.put("layout/activity_look_story_history_0", R.layout.activity_look_story_history);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_order_0", R.layout.activity_order);
      sKeys.put("layout/activity_play_end_0", R.layout.activity_play_end);
      sKeys.put("layout/activity_publish_0", R.layout.activity_publish);
      sKeys.put("layout/activity_record_0", R.layout.activity_record);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_show_list_0", R.layout.activity_show_list);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_template_list_0", R.layout.activity_template_list);
      sKeys.put("layout/activity_use_introduction_0", R.layout.activity_use_introduction);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/base_title_bar_0", R.layout.base_title_bar);
      sKeys.put("layout/dialog_image_caption_tip_0", R.layout.dialog_image_caption_tip);
      sKeys.put("layout/dialog_image_caption_update_0", R.layout.dialog_image_caption_update);
      sKeys.put("layout/fragment_achievement_0", R.layout.fragment_achievement);
      // This has the same value as the line above. getLayoutId cannot tell the two
      // fragment_achievement variants apart, and only getDataBinder, which reads the tag itself,
      // picks between them.
      sKeys.put("layout-sw600dp/fragment_achievement_0", R.layout.fragment_achievement);
      sKeys.put("layout/fragment_excellent_0", R.layout.fragment_excellent);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_play_0", R.layout.fragment_play);
      sKeys.put("layout/fragment_stage_training_0", R.layout.fragment_stage_training);
      sKeys.put("layout/item_already_see_story_0", R.layout.item_already_see_story);
      sKeys.put("layout/item_excellent_list_0", R.layout.item_excellent_list);
      sKeys.put("layout/item_history_look_story_0", R.layout.item_history_look_story);
      sKeys.put("layout/item_home_0", R.layout.item_home);
      sKeys.put("layout/item_stage_training_0", R.layout.item_stage_training);
      sKeys.put("layout/item_story_0", R.layout.item_story);
      // This second key for R.layout.item_story brings the total number of puts to 46, which is
      // the count the capacity comment above relies on.
      sKeys.put("layout-sw600dp/item_story_0", R.layout.item_story);
      sKeys.put("layout/item_train_type_0", R.layout.item_train_type);
      sKeys.put("layout/jz_layout_std_explanation_video_0", R.layout.jz_layout_std_explanation_video);
      // This is the last put. A layout added to INTERNAL_LAYOUT_ID_LOOKUP and the switch also
      // needs its tag here, or getLayoutId returns 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/layout_calendar_0", R.layout.layout_calendar);
    }
  }
}
