/*
 * Records from Robolectric's fake microphone through IdealRecorder, set up the way the record
 * screen does, then checks the callback order and the saved file byte by byte. The source hands
 * out a ramp of samples and counts them. A latch lets the test stop once more than 8000 samples
 * have been served, which is half a second at 16 kHz. The main looper is then drained until the
 * stop callback arrives.
 */
package com.pelralia.home.idealrecorder

import android.Manifest
import android.media.AudioFormat
import android.media.MediaRecorder
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class IdealRecorderTest {

    @Test
    fun recordingIsSavedAsWavWhoseHeaderMatchesItsData() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The microphone: a ramp of samples, counted as they are handed out.
        val served = AtomicInteger()
        val enough = CountDownLatch(1)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                // Sample n holds n × 37 truncated to a short, so every stored value can be
                // predicted from its index alone.
                for (i in 0 until size) data[offset + i] = ((served.get() + i) * 37).toShort()
                if (served.addAndGet(size) > 8000) enough.countDown()
                return size
            }
        })
        val events = ArrayList<String>()
        val file = File(app.filesDir, "Audio/0-1.mp3")

        // As SQRecordActivity sets it up and starts it.
        val recorder = IdealRecorder.getInstance()
        recorder.init(app)
        recorder.setRecordFilePath(file.absolutePath)
        // WAV output is on, so the file gets a RIFF header despite its .mp3 name.
        recorder.setWavFormat(true)
        recorder.setRecordConfig(IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT))
            .setMaxRecordTime(300000)
            .setVolumeInterval(100)
        recorder.setStatusListener(object : StatusListener {
            override fun onStartRecording() { events += "start" }
            override fun onRecordData(data: ShortArray, length: Int) {}
            override fun onVoiceVolume(volume: Int) {}
            override fun onRecordError(code: Int, errorMsg: String) { events += "error" }
            override fun onFileSaveFailed(error: String) { events += "failed" }
            override fun onFileSaveSuccess(fileUri: String) { events += "saved:$fileUri" }
            override fun onStopRecording() { events += "stop" }
        })
        recorder.start()
        assertTrue(enough.await(5, TimeUnit.SECONDS))
        recorder.stop()
        val deadline = System.currentTimeMillis() + 5000
        // Drains the main looper every 10 ms for up to 5 s, waiting for the stop event.
        while ("stop" !in events && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // The file result comes before the stop, which the screen relies on to store the clip.
        assertEquals(listOf("start", "saved:${file.absolutePath}", "stop"), events)
        val bytes = file.readBytes()
        val wav = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        // Every served sample is expected in the file at two bytes each, so nothing read before
        // stop may be dropped.
        val dataSize = served.get() * 2
        assertEquals("RIFF", String(bytes, 0, 4))
        // The layout is the 44-byte PCM WAV header. The RIFF size excludes its own first 8 bytes,
        // and the byte rate is 16000 samples × 1 channel × 2 bytes = 32000.
        assertEquals(bytes.size - 8, wav.getInt(4))
        assertEquals("WAVEfmt ", String(bytes, 8, 8))
        assertEquals(1, wav.getShort(22).toInt()) // mono
        assertEquals(16000, wav.getInt(24))
        assertEquals(32000, wav.getInt(28)) // bytes per second
        assertEquals(16, wav.getShort(34).toInt())
        assertEquals("data", String(bytes, 36, 4))
        assertEquals(dataSize, wav.getInt(40))
        // The file is exactly the header plus the data. The next check reads sample 1000 at byte
        // 44 + 2000 = 2044, where 37000 does not fit a short and wraps to -28536.
        assertEquals(44 + dataSize, bytes.size)
        // Samples are stored little-endian in the order they were read.
        assertEquals((1000 * 37).toShort(), wav.getShort(44 + 2 * 1000))
    }
}
