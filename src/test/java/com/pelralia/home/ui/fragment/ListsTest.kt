/*
 * Opens each list screen the way a user reaches it: from a home tab, a header button, settings or
 * the new-user guide. What each list shows is checked against data read back from TestServer
 * through api. A test signs in a fresh phone and seeds works with saveWork where needed. It then
 * builds the screen, waits for the BindingAdapter models to fill and clicks a row, checking the
 * intent that the click starts. open keeps clicking until the wanted screen's intent turns up in
 * the started-activity queue, and row forces a measure and layout so the RecyclerView has bound
 * the requested row. The player, the watched-story flow and the guide are checked through intent
 * extras, player titles and fields the server reports.
 */
package com.pelralia.home.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.pelralia.home.R
import com.pelralia.home.TestServer
import com.pelralia.home.api
import com.pelralia.home.bean.ListData
import com.pelralia.home.bean.Record
import com.pelralia.home.bean.UseIntroductionBean
import com.pelralia.home.idleUntil
import com.pelralia.home.refusedLoadMoreStops
import com.pelralia.home.ui.activity.*
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import kotlin.reflect.KClass

/** The lists, each from where its user opens it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {
    /**
     * Server root, used with plain string concatenation (base + "files/..."), so it already ends
     * with a slash.
     */
    private val base = TestServer.server.baseUrl()
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    /** Clicks [view] (again while it has no listener yet) until the screen [screen] is started; its intent. */
    private fun open(view: View?, screen: KClass<out Activity>): Intent {
        var intent: Intent? = null
        idleUntil {
            // With a null view nothing is clicked; the call only waits for a start the app makes
            // by itself, such as after the player finishes or for the new-user guide.
            view?.performClick()
            // generateSequence pulls nextStartedActivity until it returns null or a start for
            // [screen] appears. Starts for other screens ahead of it are consumed and lost, while
            // later ones stay queued.
            intent = generateSequence { app.nextStartedActivity }.firstOrNull { it.component!!.className == screen.java.name }
            intent != null
        }
        // Non-null because the waiting condition is exactly intent != null.
        return intent!!
    }

    /**
     * setup runs create, start and resume; with a null intent Robolectric gives the activity a
     * default one.
     */
    private fun <T : Activity> build(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).setup().get()

    /**
     * Adds one one-page work for the user of [token], whose picture and audio links point at files
     * the server hosts. Eleven calls give the home list one work more than its first page holds.
     */
    private fun saveWork(token: String, title: String) = api(token, "record/saveRecord",
        """{"title":"$title","cover":"","typeId":1,"trainJson":"","contentList":[{"picLink":"${base}files/page1.png","audioLink":"${base}files/silence.mp3","describe":"","readTime":1}]}""")

    /**
     * Reads a work's title straight from the server, so an id carried by a player intent can be
     * matched to the title the list showed.
     */
    private fun title(token: String, id: Int) = (api(token, "record/getExcellentRecordDetail?recordId=$id") as JSONObject).getString("title")

    /**
     * Null models count as empty, so waits on isNotEmpty keep waiting until data is bound.
     */
    private fun models(list: RecyclerView) = (list.adapter as BindingAdapter).models.orEmpty()

    /** The row at [position], laid out so that it exists. */
    private fun row(list: RecyclerView, position: Int): View {
        // A fixed 1080 by 6000 px pass makes the adapter bind rows down the list. Without a layout
        // no view holder exists, and the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The view of the first fragment of type F in the home activity; requireView throws if that
     * tab's view has not been created.
     */
    private inline fun <reified F : Fragment> tab(home: SQHomeActivity): View =
        home.supportFragmentManager.fragments.first { it is F }.requireView()

    /**
     * Advances main-looper time by [ms]; used inside waits so that work posted with a delay gets
     * to run.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Eleven saved works make one full page of ten plus one. Refresh shows ten, load-more adds the
     * eleventh and the header counts all eleven; then each header button and the last work open
     * their screens.
     */
    @Test
    fun homeListsMyWorksWithRefreshLoadMoreAndHeaderButtons() {
        val token = TestServer.signIn("13540000601")
        val main = tab<MainFragment>(build(SQHomeActivity::class.java))
        val list = main.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Keeps only the ListData models, which are the works, and takes their titles.
        val works = { models(list).filterIsInstance<ListData>().map { it.title } }
        // A new user starts with no works, so the empty tip shows first.
        idleUntil { main.findViewById<View>(R.id.ivEmptyTips).visibility == View.VISIBLE }

        repeat(11) { saveWork(token, "作品$it") }
        val refresh = main.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoRefresh()
        // Refresh is done once the first page's ten titles are in and the layout is back to
        // RefreshState.None.
        idleUntil { idleFor(100); works().size == 10 && refresh.state == RefreshState.None }
        assertEquals(View.GONE, main.findViewById<View>(R.id.ivEmptyTips).visibility)
        refusedLoadMoreStops(main) // and the next pull asks for the same page again
        assertTrue(refresh.autoLoadMore())
        idleUntil { idleFor(100); works().size == 11 }
        // Compared as sets, so the order the server returns does not matter; 0..10 gives the
        // eleven titles 作品0 to 作品10.
        assertEquals((0..10).map { "作品$it" }.toSet(), works().toSet())

        // Position 0 is the header holding the works count and the three entry buttons.
        val header = row(list, 0)
        assertEquals("我的作品（11篇）", header.findViewById<TextView>(R.id.tvWorkSum).text)
        open(header.findViewById(R.id.ivClassify), SQShowListActivity::class)
        open(header.findViewById(R.id.ivReadStories), SQLookStoryActivity::class)
        open(header.findViewById(R.id.ivDayByDay), BuyVipActivity::class) // not a member
        // The last adapter position is the eleventh work, and the id extra on the player intent
        // must name that same work on the server, whose title is compared with the last work in
        // the models.
        val item = open(row(list, list.adapter!!.itemCount - 1).findViewById(R.id.itemView), SQFullPlayActivity::class)
        assertEquals(works().last(), title(token, item.getIntExtra("id", 0)))
    }

    /**
     * The excellent tab lists the seeded works, a load-more past them changes nothing, and the
     * first work opens in the player with its title.
     */
    @Test
    fun excellentTabLoadsMoreAndOpensTheWorkInThePlayer() {
        TestServer.signIn("13540000151")
        val home = build(SQHomeActivity::class.java)
        home.findViewById<View>(R.id.llWork).performClick()
        val tab = tab<ExcellentFragment>(home)
        val list = tab.findViewById<RecyclerView>(R.id.mRecyclerView)
        idleUntil { models(list).isNotEmpty() }
        // A copy, so the comparison after load-more is not made against a list the adapter may
        // have changed in place.
        val shown = models(list).toList()
        refusedLoadMoreStops(tab)
        val refresh = tab.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        assertTrue(refresh.autoLoadMore())
        idleUntil { idleFor(100); refresh.state == RefreshState.None }
        assertEquals(shown, models(list)) // the seed's two fit one page: the next one is empty and adds nothing
        val work = shown[0] as Record
        // Position 1 shows models index 0, since position 0 is taken by a header, so this opens
        // shown[0].
        val player = build(SQFullPlayActivity::class.java, open(row(list, 1).findViewById(R.id.itemView), SQFullPlayActivity::class))
        idleUntil { player.findViewById<TextView>(R.id.tvTitle).text == work.title }
    }

    /**
     * The category screen lists example works; the last one opens in the player with type 1 and
     * the id of that same work.
     */
    @Test
    fun categoryExamplesOpenTheirWorks() {
        val token = TestServer.signIn("13540000161")
        val list = build(SQShowListActivity::class.java).findViewById<RecyclerView>(R.id.mRecyclerView)
        idleUntil { models(list).isNotEmpty() }
        refusedLoadMoreStops(list.rootView)
        val work = models(list).last() as Record
        // Rows are offset by one, so position models.size is the last model; with three models,
        // for example, the last sits at position 3.
        val play = open(row(list, models(list).size).findViewById(R.id.itemView), SQFullPlayActivity::class)
        assertEquals(1, play.getIntExtra("type", 0))
        assertEquals(work.title, title(token, play.getIntExtra("id", 0)))
    }

    /**
     * A story opened from the look-story list and played to its end must start the play-end
     * screen. It must then leave the list and appear both in the watched row and in the history
     * screen.
     */
    @Test
    fun aStoryWatchedToItsEndMovesToWatched() {
        TestServer.signIn("13540000171")
        // Every media file reports a 500 ms duration and no preparation delay, so playback ends
        // after little looper time.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        var list = build(SQLookStoryActivity::class.java).findViewById<RecyclerView>(R.id.mRecyclerView)
        // Waits for headerCount 1 as well, so position 0 is the header and the stories start at
        // position 1.
        idleUntil { models(list).isNotEmpty() && (list.adapter as BindingAdapter).headerCount == 1 }
        assertEquals(null, row(list, 0).findViewById<View>(R.id.itemRecyclerView)) // nothing watched: no watched row
        refusedLoadMoreStops(list.rootView)
        val story = models(list).first() as Record
        val player = build(SQFullPlayActivity::class.java, open(row(list, 1).findViewById(R.id.itemView), SQFullPlayActivity::class))
        // Time is stepped 200 ms per check so playback can run until the player finishes itself.
        idleUntil { idleFor(200); player.isFinishing }
        open(null, SQPlayEndActivity::class)

        // A fresh screen, so the lists are fetched again after the watch.
        list = build(SQLookStoryActivity::class.java).findViewById(R.id.mRecyclerView)
        idleUntil { models(list).isNotEmpty() }
        // Matched by templateId: the watched story must no longer be offered in the main list.
        assertFalse(models(list).any { (it as Record).templateId == story.templateId })
        // The header at position 0 now holds the watched row with its own inner list.
        val watched = row(list, 0)
        val inner = watched.findViewById<RecyclerView>(R.id.itemRecyclerView)
        idleUntil { models(inner).isNotEmpty() }
        assertEquals(story.title, (models(inner)[0] as Record).title)
        // tvMore on the watched row opens the full history.
        val history = build(SQLookStoryHistoryActivity::class.java, open(watched.findViewById(R.id.tvMore), SQLookStoryHistoryActivity::class))
        val rows = history.findViewById<RecyclerView>(R.id.mRecyclerView)
        idleUntil { models(rows).isNotEmpty() }
        refusedLoadMoreStops(rows.rootView)
        // History holds exactly the one story watched.
        assertEquals(listOf(story.title), models(rows).map { (it as Record).title })
    }

    /**
     * Five taps on the device screen's system-version label make the drafts entry on the me tab
     * visible. A template from the drafts list then opens the add-pictures screen with that
     * template's pages.
     */
    @Test
    fun fiveTapsShowTheDraftsBoxWhoseTemplateOpensWithItsPictures() {
        val token = TestServer.signIn("13540000201")
        val home = Robolectric.buildActivity(SQHomeActivity::class.java).setup()
        home.get().findViewById<View>(R.id.llMine).performClick()
        val mine = tab<MineFragment>(home.get())
        val draft = mine.findViewById<View>(R.id.tvDraft)
        assertEquals(View.GONE, draft.visibility)
        val setting = build(SettingActivity::class.java, open(mine.findViewById(R.id.tvSetting), SettingActivity::class))
        val device = build(DevicesInfoActivity::class.java, open(setting.findViewById(R.id.tvDevices), DevicesInfoActivity::class))
        repeat(5) { device.findViewById<View>(R.id.tvSysVersionKey).performClick() }
        // Pause and resume give home a resume pass after the taps; the check reads the same draft
        // view found before them.
        home.pause().resume()
        assertEquals(View.VISIBLE, draft.visibility)

        val list = build(TemplateListActivity::class.java, open(draft, TemplateListActivity::class)).findViewById<RecyclerView>(R.id.mRv)
        idleUntil { models(list).isNotEmpty() }
        refusedLoadMoreStops(list.rootView)
        val template = models(list)[0] as ListData
        val add = build(SQAddImageActivity::class.java, open(row(list, 0).findViewById(R.id.itemView), SQAddImageActivity::class))
        // The template's page pictures as the server lists them, in order.
        val pages = (api(token, "template/getTemplateInfo?templateId=${template.id}") as JSONObject).getJSONArray("contentList")
        idleUntil { add.mAdapter!!.data.isNotEmpty() }
        // The add screen's items must carry those pictures in the same order, compared by path.
        assertEquals((0 until pages.length()).map { pages.getJSONObject(it).getString("picLink") }, add.mAdapter!!.data.map { it.path })
    }

    /**
     * The guide is started by home itself. Step 1 plays the first introduction, and watching it
     * raises guidance to 1. A first work raises guidance to 2, and step 2 plays the second
     * introduction, after which guidance is 3.
     */
    @Test
    fun newUserGuidePlaysTheIntroductionsAndStepTwoEndsIt() {
        val token = TestServer.signIn("13540000231")
        // The introductions from the server; entries 0 and 1 are what steps 1 and 2 must open,
        // matched by arid.
        val intro = api(token, "homeInfo/introductionToUse") as JSONArray
        val home = Robolectric.buildActivity(SQHomeActivity::class.java).setup()
        var guide = build(DialogNewUserActivity::class.java, open(null, DialogNewUserActivity::class))
        assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.ivTouch1).visibility)
        var play = open(guide.findViewById(R.id.ivStep1), SQFullPlayActivity::class)
        assertEquals(intro.getJSONObject(0).getInt("arid"), play.getIntExtra("id", 0))
        val player = build(SQFullPlayActivity::class.java, play)
        idleUntil { player.findViewById<TextView>(R.id.tvTitle).text.isNotEmpty() }
        idleFor(6_000) // watched for t seconds: the view is reported, guidance 1
        // guidance is read from the server on each check, so the wait ends once the reported view
        // is counted there.
        idleUntil { (api(token, "user/getDetail") as JSONObject).getInt("guidance") == 1 }
        saveWork(token, "第一篇") // the first work: guidance 2

        // Resuming home starts the guide again, this time with guidance 2 in its intent.
        home.pause().resume()
        guide = build(DialogNewUserActivity::class.java, open(null, DialogNewUserActivity::class).also { assertEquals(2, it.getIntExtra("guidance", 0)) })
        assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.ivTouch2).visibility)
        play = open(guide.findViewById(R.id.ivStep2), SQFullPlayActivity::class)
        assertEquals(intro.getJSONObject(1).getInt("arid"), play.getIntExtra("id", 0))
        // Opening step 2 is enough to raise guidance to 3: this player intent is never built into
        // an activity.
        idleUntil { (api(token, "user/getDetail") as JSONObject).getInt("guidance") == 3 }
    }

    /**
     * The introductions screen reached from the me tab lists at least two entries, and the second
     * opens in the player showing its title.
     */
    @Test
    fun introductionsListPlaysOne() {
        TestServer.signIn("13540000241")
        val home = build(SQHomeActivity::class.java)
        home.findViewById<View>(R.id.llMine).performClick()
        val screen = build(SQUseIntroductionActivity::class.java, open(tab<MineFragment>(home).findViewById(R.id.tvIntroduce), SQUseIntroductionActivity::class))
        val list = screen.findViewById<RecyclerView>(R.id.mRecyclerView)
        idleUntil { models(list).size >= 2 }
        val second = models(list)[1] as UseIntroductionBean
        // Here position 1 is models index 1, so this list has no header row.
        val player = build(SQFullPlayActivity::class.java, open(row(list, 1), SQFullPlayActivity::class))
        idleUntil { player.findViewById<TextView>(R.id.tvTitle).text == second.title }
    }
}
