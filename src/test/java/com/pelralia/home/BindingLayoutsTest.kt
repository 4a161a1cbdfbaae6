/*
 * Checks that each listed activity layout inflates through DataBindingUtil into the expected
 * binding class, and that every field of that class is filled. The layout's resource entry name
 * labels each failure. A message of the form layout.field therefore names both the layout and the
 * binding field that came back null.
 */
package com.pelralia.home

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelralia.home.databinding.*
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * Each activity layout of the mapper inflates through DataBindingUtil into its binding class,
     * with every view field (and an included title bar's binding) found in the layout.
     */
    @Test
    fun activityLayoutsGetTheirBindings() {
        val app = RuntimeEnvironment.getApplication()
        // The inflater is themed with AppTheme, so that theme attributes referenced by the layouts
        // resolve while inflating outside an activity.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        // mapOf keeps insertion order, so layouts are checked in the listed order and the first
        // failure ends the test.
        mapOf(
            R.layout.activity_account_manager to ActivityAccountManagerBinding::class.java,
            R.layout.activity_add_image to ActivityAddImageBinding::class.java,
            R.layout.activity_common_web to ActivityCommonWebBinding::class.java,
            R.layout.activity_contact_us to ActivityContactUsBinding::class.java,
            R.layout.activity_day_by_day to ActivityDayByDayBinding::class.java,
            R.layout.activity_dev to ActivityDevBinding::class.java,
            R.layout.activity_deviceinfo to ActivityDeviceinfoBinding::class.java,
            R.layout.activity_dialog_new_user to ActivityDialogNewUserBinding::class.java,
            R.layout.activity_explanation_video to ActivityExplanationVideoBinding::class.java,
            R.layout.activity_feedback to ActivityFeedbackBinding::class.java,
            R.layout.activity_full_play to ActivityFullPlayBinding::class.java,
            R.layout.activity_login_account to ActivityLoginAccountBinding::class.java,
            R.layout.activity_login_phone to ActivityLoginPhoneBinding::class.java,
            R.layout.activity_look_story to ActivityLookStoryBinding::class.java,
            R.layout.activity_look_story_history to ActivityLookStoryHistoryBinding::class.java,
            R.layout.activity_main to ActivityMainBinding::class.java,
            R.layout.activity_order to ActivityOrderBinding::class.java,
            R.layout.activity_play_end to ActivityPlayEndBinding::class.java,
            R.layout.activity_publish to ActivityPublishBinding::class.java,
            R.layout.activity_record to ActivityRecordBinding::class.java,
            R.layout.activity_setting to ActivitySettingBinding::class.java,
            R.layout.activity_show_list to ActivityShowListBinding::class.java,
            R.layout.activity_splash to ActivitySplashBinding::class.java,
            R.layout.activity_template_list to ActivityTemplateListBinding::class.java,
            R.layout.activity_use_introduction to ActivityUseIntroductionBinding::class.java,
            R.layout.activity_vip to ActivityVipBinding::class.java
        ).forEach { (layout, type) ->
            val name = app.resources.getResourceEntryName(layout)
            // With no parent and attach set to false, the root comes back unattached. A layout
            // that DataBindingUtil has no binding for gives null here, and the isInstance check
            // then fails.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            assertTrue(name, type.isInstance(binding))
            // declaredFields lists only the fields declared by the binding class itself, not those
            // inherited from ViewDataBinding. Each one is read from the inflated instance, and a
            // null means its view or included binding was not found.
            type.declaredFields.forEach { assertNotNull("$name.${it.name}", it.get(binding)) }
        }
    }
}
