/*
 * Each pass builds the activity named by the current intent and runs it through create, start and
 * resume. It then drains the main looper, draws the decor view into a bitmap and saves it as
 * 1-SplashActivity.png, 2-… and so on. The next pass takes the oldest started intent not yet
 * visited, so the loop ends once no screen has started another. Native graphics mode and the
 * 360×720 dp xhdpi qualifiers give real renders of 720×1440 pixels.
 */
package com.pelralia.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.pelralia.home.ui.activity.SplashActivity
import com.pelralia.server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: Robolectric as the host. It starts the backend stand-in, creates HomeApplication,
 * starts SplashActivity and each activity the app then starts, and writes a screenshot of each screen it reaches
 * to target/screens. Not a test (no Test suffix): run it with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppHost {

    @Test
    fun start() {
        // The stub server listens on the port system property, or 8080 when it is unset, and
        // zk.host is then set to its base URL.
        val server = StubServer.start(System.getProperty("port", "8080").toInt())
        System.setProperty("zk.host", server.baseUrl())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val screens = File("target/screens").apply { mkdirs() }
        var intent: Intent? = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        var n = 0
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(screens, "${++n}-${type.simpleName}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen ${type.simpleName}: $file")
            intent = app.nextStartedActivity
        }
        server.stop()
    }
}
