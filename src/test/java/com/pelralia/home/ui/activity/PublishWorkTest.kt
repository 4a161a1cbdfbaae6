/*
 * Robolectric tests for making a work: SQAddImageActivity takes a cover, pictures and a title.
 * SQRecordActivity then records one clip per page, and SQPublishActivity uploads the work and
 * saves it. The helpers chain in that order (plus, pick, next, recordAll, publish), each one
 * taking the intent the previous screen started. Results are checked through the server's record
 * API using the token field, which memberHome sets, so memberHome must run before works or pages.
 * The @Before methods supply storage space, granted permissions and a microphone source, and reset
 * PictureSelector's static click time so a picker click is never ignored.
 */
package com.pelralia.home.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.R
import com.pelralia.home.TestServer
import com.pelralia.home.api
import com.pelralia.home.bean.RecordData
import com.pelralia.home.idleUntil
import com.pelralia.home.nextStarted
import com.pelralia.home.ui.dialog.VipBuyDialog
import com.pelralia.home.ui.fragment.StageTrainingFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Publishing a work and the practice publish: pick, record a clip per page, publish; the server then holds the work. */
@RunWith(RobolectricTestRunner::class)
class PublishWorkTest {
    private val server = TestServer.server
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        // What the device would give: storage room, the permissions granted, a microphone that hears a tone.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        // Granted in advance, so no runtime permission request interrupts the recorder.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Every read fills the requested range with a ramp of i*300 cast to short, which wraps
        // past Short.MAX_VALUE (i = 110 gives 33000, stored as -32536). It reports the whole range
        // as read and sleeps 10 ms so the recording thread does not spin.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                for (i in 0 until size) data[offset + i] = (i * 300).toShort()
                Thread.sleep(10)
                return size
            }
        })
    }

    /** PictureSelector's double-click guard keeps its last time in a static field, across tests whose clocks restart. */
    @Before @After
    fun freshPicker() = DoubleUtils::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, 0) }

    /**
     * Advancing the main looper clock runs delayed posts such as click throttles and debounced
     * updates. 600 ms is the default wait after taps.
     */
    private fun pause(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Assumes the latest dialog is a confirmation with tvSure; it fails with a null view
     * otherwise.
     */
    private fun sure() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSure).performClick()

    /**
     * Collects the texts of every TextView in the tree, depth-first, so a title can be found
     * anywhere on a screen without knowing its view id.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    /**
     * For GET paths whose envelope data is an object.
     */
    private fun get(token: String, path: String) = api(token, path) as JSONObject

    /**
     * Downloads the whole body with a fresh OkHttpClient; use closes the response.
     */
    private fun bytes(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /** A picture the gallery would hand back: a real image file in the app's files dir. */
    private fun picked(name: String, media: String) = LocalMedia().apply {
        // The media file is copied over any earlier copy with the same name, so repeated tests
        // start from identical bytes. path and compressPath point to the same file and
        // isCompressed is set, so whichever one the app reads finds it.
        path = File(app.filesDir, "$name.png").also { File("stubs/server/media/$media").copyTo(it, true) }.path
        compressPath = path
        isCompressed = true
        mimeType = "image/png"
        width = 100
        height = 100
    }

    /** Records a clip on every page of SQRecordActivity, then completes: the intent to SQPublishActivity. */
    private fun recordAll(toRecord: Intent): Intent {
        val recorder = Robolectric.buildActivity(SQRecordActivity::class.java, toRecord).setup().get()
        // tvPage reads like "1/2", and the part after the slash is the page count.
        val pages = recorder.findViewById<TextView>(R.id.tvPage).text.split("/")[1].toInt()
        for (page in 1..pages) {
            // The device's media decoder: the clip's length.
            ShadowMediaMetadataRetriever.addMetadata(File(app.filesDir, "Audio/0-$page.mp3").path,
                MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
            // Each page runs the same steps: start, wait until the wave shows that recording is
            // running, let 300 ms of audio be captured, tap the wave to stop, then wait for the
            // play button.
            recorder.findViewById<View>(R.id.ivStart).performClick()
            idleUntil { recorder.findViewById<View>(R.id.viewWave).visibility == View.VISIBLE }
            pause(300)
            recorder.findViewById<View>(R.id.viewWave).performClick()
            idleUntil { recorder.findViewById<View>(R.id.ivPlay).visibility == View.VISIBLE }
            // Every page but the last moves on with next, and the last completes, which starts the
            // publish screen.
            recorder.findViewById<View>(if (page < pages) R.id.ivNext else R.id.ivComplete).performClick()
            pause()
        }
        // The intent that complete started, to be opened by publish.
        return nextStarted()
    }

    /** Chooses a category and publishes in SQPublishActivity; returns once it is [done] (closed), or at once when the user [leaves]. */
    private fun publish(toPublish: Intent, leaves: Boolean = false, done: (SQPublishActivity) -> Boolean = { it.isFinishing }): SQPublishActivity {
        val pub = Robolectric.buildActivity(SQPublishActivity::class.java, toPublish).setup()
        // The category labels must already be bound at setup, because position 1 is read without
        // waiting.
        pub.get().findViewById<View>(R.id.switchVoice).performClick()
        val labels = pub.get().findViewById<RecyclerView>(R.id.mRecyclerView)
        labels.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivItem).performClick()
        pub.get().findViewById<View>(R.id.tvPublish).performClick()
        sure()
        // Destroying the activity right after confirming leaves the publish unfinished, which is
        // the draft case. Otherwise it waits for done, by default the screen finishing.
        if (leaves) pub.pause().stop().destroy() else idleUntil { done(pub.get()) }
        return pub.get()
    }

    /** A signed-in member's home screen. */
    private fun memberHome(phone: String): SQHomeActivity {
        // Sets the token used by works and pages, so later server checks read this user's records.
        token = TestServer.signIn(phone)
        server.makeMember(phone)
        val home = Robolectric.buildActivity(SQHomeActivity::class.java).setup().get()
        // valid == 0 is the stored member state; the buy test sees 1 for an unpaid user. Waiting
        // for it keeps the member-only checks in the editor from reading the old unpaid bean.
        idleUntil { ZKSpUtil.getInstance().userBean?.run { phoneNumber == phone && valid == 0 } == true }
        return home
    }

    private fun plus(home: SQHomeActivity): SQAddImageActivity {
        // Cleared so that nextStarted returns the editor rather than an activity the home started
        // earlier.
        shadowOf(app).clearNextStartedActivities()
        home.findViewById<View>(R.id.llAddImg).performClick()
        return Robolectric.buildActivity(SQAddImageActivity::class.java, nextStarted()).setup().get()
    }

    /** The gallery hands back a cover, then two pictures. */
    private fun pick(add: SQAddImageActivity) {
        pickCover(add)
        pickPictures(add)
    }

    private fun pickCover(add: SQAddImageActivity) {
        add.findViewById<View>(R.id.ivAddCover).performClick()
        // Answers the picker intent that the cover click started with a one-image result, as the
        // gallery would.
        shadowOf(add).receiveResult(nextStarted(), Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked("cover", "cover2.png"))))
        pause()
    }

    private fun pickPictures(add: SQAddImageActivity) {
        // Position 0 of the picture list is taken as the add-pictures tile; the result hands back
        // two pages.
        add.findViewById<RecyclerView>(R.id.mRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(add).receiveResult(nextStarted(), Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(picked("p1", "page1.png"), picked("p2", "page2.png"))))
        pause()
    }

    private fun next(add: SQAddImageActivity): Intent {
        add.findViewById<View>(R.id.ivNext).performClick()
        return nextStarted()
    }

    private lateinit var token: String

    /**
     * Each test's user has at most one work, so index 0 of the first page is the work just
     * published.
     */
    private fun works() = get(token, "record/getRecordList?page=1&size=10").getJSONArray("list")

    private fun pages(work: JSONObject) = get(token, "record/getRecordDetail?recordId=${work.getInt("id")}").getJSONArray("contentList")

    @Test
    fun memberCreatesAndPublishesAWork() {
        val phone = "13520000001"
        TestServer.signIn(phone)
        // Unpaid: "+" offers VIP instead of opening the editor.
        val unpaid = Robolectric.buildActivity(SQHomeActivity::class.java).setup().get()
        idleUntil { ZKSpUtil.getInstance().userBean?.phoneNumber == phone }
        shadowOf(app).clearNextStartedActivities()
        unpaid.findViewById<View>(R.id.llAddImg).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is VipBuyDialog)
        // The VIP dialog replaces navigation, so no activity may have been started.
        assertEquals(null, shadowOf(app).nextStartedActivity)

        val home = memberHome(phone)
        val add = plus(home)
        // Next is tried with no cover and then with no pictures; each time it toasts and stays.
        add.findViewById<View>(R.id.ivNext).performClick()
        assertEquals("请选择封面", ShadowToast.getTextOfLatestToast())
        pickCover(add)
        add.findViewById<View>(R.id.ivNext).performClick()
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast())
        pickPictures(add)
        add.findViewById<TextView>(R.id.editText).text = "小猫钓鱼"

        publish(recordAll(next(add)))
        // The home list, still open beneath, shows the work; the server holds its pages and sounds.
        idleUntil { "小猫钓鱼" in home.window.decorView.texts() }
        val pages = pages(works().getJSONObject(0))
        assertEquals(2, pages.length())
        // The uploaded picture for page 2 must be byte-identical to its source image, and page 1's
        // sound to the clip recorded locally.
        assertTrue(bytes(pages.getJSONObject(1).getString("picLink")).contentEquals(File("stubs/server/media/page2.png").readBytes()))
        assertTrue(bytes(pages.getJSONObject(0).getString("audioLink")).contentEquals(File(app.filesDir, "Audio/0-1.mp3").readBytes()))
        // After a successful publish, the draft kept under PUBLISH_DATA is emptied.
        assertEquals("", ZKSpUtil.getInstance().getStringValue("PUBLISH_DATA"))
    }

    @Test
    fun unfinishedPublishIsDroppedOrResumed() {
        val home = memberHome("13520000002")
        // Each draft is a full pick, record and publish, left as soon as the publish is confirmed.
        fun leaveDraft() = plus(home).let { add -> pick(add); publish(recordAll(next(add)), leaves = true) }
        leaveDraft()
        // The next "+" offers the draft: dropping it forgets it.
        plus(home)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvCancel).performClick()
        assertEquals("", ZKSpUtil.getInstance().getStringValue("PUBLISH_DATA"))
        assertEquals(0, works().length())

        leaveDraft()
        plus(home)
        // Confirming resumes at the publish screen, whose intent is published as usual.
        sure()
        publish(nextStarted())
        assertEquals("", ZKSpUtil.getInstance().getStringValue("PUBLISH_DATA"))
        assertEquals(2, pages(works().getJSONObject(0)).length())
    }

    @Test
    fun retellingATemplatePublishesItsPicturesAsMyWork() {
        memberHome("13520000003")
        // arid names the template's source record, whose detail supplies the expected title and
        // page count.
        val template = get(token, "template/getUnViewTemplateList?page=1&size=10").getJSONArray("list").getJSONObject(0)
        val arid = template.getInt("arid")
        val play = Robolectric.buildActivity(SQFullPlayActivity::class.java, Intent(app, SQFullPlayActivity::class.java)
            .putExtra("type", 1).putExtra("id", arid).putExtra("templateId", template.getInt("id")).putExtra("isFromLookStory", true)).setup().get()
        shadowOf(app).clearNextStartedActivities()
        play.findViewById<View>(R.id.btnSpeak).performClick()
        val add = Robolectric.buildActivity(SQAddImageActivity::class.java, nextStarted()).setup().get()
        val source = get(token, "record/getExcellentRecordDetail?recordId=$arid")
        // The editor fills its pictures from the source record asynchronously, so it waits until
        // the counts match before going on.
        idleUntil { add.mAdapter!!.data.size == source.getJSONArray("contentList").length() }

        publish(recordAll(next(add)))
        val work = works().getJSONObject(0)
        assertEquals(source.getString("title"), work.getString("title"))
        val pages = pages(work)
        assertEquals(source.getJSONArray("contentList").length(), pages.length())
        // The first page's picture link must start with the server's files/u path.
        assertTrue(pages.getJSONObject(0).getString("picLink").startsWith(server.baseUrl() + "files/u"))
    }

    @Test
    fun aCloudPageThatCannotBeCopiedFailsThePublishAndKeepsTheScreen() {
        memberHome("13520000005")
        val cloud = server.baseUrl() + "files/"
        // One 64-byte clip file with a duration of 2000 is reused for both pages.
        val clip = RecordData(File(app.filesDir, "clip.mp3").apply { writeBytes(ByteArray(64)) }.path, true, 2000)
        // Cleared so that a toast left by an earlier test cannot satisfy the wait below.
        ShadowToast.reset()
        val pub = publish(Intent(app, SQPublishActivity::class.java).putExtra("myTitle", "").putExtra("isFromLookStory", true)
            .putExtra("coverUrl", cloud + "cover1.png").putExtra("imgTotal", 2)
            .putExtra("pathList", arrayListOf(cloud + "page1.png", cloud + "gone.png")).putExtra("recordDataList", arrayListOf(clip, clip))
        ) { ShadowToast.getTextOfLatestToast() == "上传失败" }
        // After the failure the screen stays open, the confirm dialog is closed, and nothing was
        // saved.
        assertFalse(pub.isFinishing || ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, works().length())
    }

    @Test
    fun eachRecordingKeepsItsPageAndStopsWithItsPageOrScreen() {
        // A live thread named IdealRecorder is taken as a recording in progress.
        val recording = { Thread.getAllStackTraces().keys.any { it.name == "IdealRecorder" && it.isAlive } }
        (1..5).forEach { ShadowMediaMetadataRetriever.addMetadata(File(app.filesDir, "Audio/0-$it.mp3").path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000") }
        val screen = Robolectric.buildActivity(SQRecordActivity::class.java, Intent(app, SQRecordActivity::class.java).putExtra("title", "").putExtra("cover", "")
            .putExtra("list", arrayListOf(picked("p1", "page1.png"), picked("p2", "page2.png"), picked("p3", "page1.png")))).setup()
        fun tap(id: Int) = screen.get().findViewById<View>(id).performClick().also { pause() }
        // Both waits are needed: the recorder thread must be running and the wave must be visible
        // before a stop tap means anything.
        fun record() = tap(R.id.ivStart).also { idleUntil { recording() && screen.get().findViewById<View>(R.id.viewWave).isShown } }
        fun stop() = tap(R.id.viewWave).also { idleUntil { screen.get().findViewById<View>(R.id.ivPlay).isShown } }
        // Pages 1 and 2 recorded, page 1 deleted, then the new page 2 recorded: two clips, not one file for both.
        record(); stop(); tap(R.id.ivNext)
        record(); stop(); tap(R.id.ivPrevious)
        tap(R.id.ivDelPage); sure()
        tap(R.id.ivNext); record(); stop()
        tap(R.id.ivComplete)
        @Suppress("UNCHECKED_CAST")
        assertEquals(2, (nextStarted().getSerializableExtra("recordDataList") as List<RecordData>).map { it.url }.distinct().size)
        // A page deleted while it records stops the recorder first.
        tap(R.id.ivDelete); sure(); record()
        tap(R.id.ivDelPage); sure()
        idleUntil { !recording() && screen.get().findViewById<TextView>(R.id.tvPage).text == "1/1" }
        // So does leaving the screen.
        tap(R.id.ivDelete); sure(); record()
        // Destroying the screen while recording must also end the recorder thread.
        screen.pause().stop().destroy()
        idleUntil { !recording() }
    }

    @Test
    fun practiceStepPublishUnlocksTheNextStep() {
        memberHome("13520000004")
        // Built directly, without an intent from home.
        val days = Robolectric.buildActivity(DayByDayActivity::class.java).setup().get()
        // The stage page's first step (the weekend page is loaded beside it).
        val step = { days.supportFragmentManager.fragments.filterIsInstance<StageTrainingFragment>()
            .firstOrNull { it.practiceType == 0 }?.view?.findViewById<View>(R.id.speakStory) }
        idleUntil { step() != null }
        shadowOf(app).clearNextStartedActivities()
        // The first stage step's speak opens the editor straight away.
        step()!!.performClick()
        val add = Robolectric.buildActivity(SQAddImageActivity::class.java, nextStarted()).setup().get()

        publish(recordAll(next(add)))
        val steps = get(token, "train/getTrainingList?practiceType=0&trainTypeId=1").getJSONArray("list")
        // After the publish, step 1's contentThree holds the new work's id as a string, and step 2
        // reports isUnlock 1.
        assertEquals(works().getJSONObject(0).getInt("id").toString(), steps.getJSONObject(0).getString("contentThree"))
        assertEquals(1, steps.getJSONObject(1).getInt("isUnlock"))
    }
}
