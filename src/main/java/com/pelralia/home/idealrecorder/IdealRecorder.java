/*
 * Records microphone audio on a background thread into one file, as raw little-endian 16-bit PCM
 * or as WAV. Callers set up the shared singleton through the chained setters and then call
 * start(), which copies the current settings into a new worker thread, so later setter calls only
 * affect the next recording. The worker stops when stop() clears the volatile recording flag, when
 * maxRecordTime worth of samples has been read, or when a read fails. Every event is posted to the
 * main thread.
 */
package com.pelralia.home.idealrecorder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * 录音：在工作线程从 AudioRecord 读取 16 位 PCM，写入 setRecordFilePath 指定的文件
 * （setWavFormat(true) 时带 44 字节 WAV 头）。录音时长按已录采样数计算，到 maxRecordTime 自动停止。
 */
public class IdealRecorder {
    private static final IdealRecorder INSTANCE = new IdealRecorder();
    private static final int WAV_HEADER_SIZE = 44;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by init to the application context; while it is null, start skips the permission check.
     */
    private Context context;
    private String recordFilePath;
    private boolean wavFormat;
    /**
     * By default: microphone, 16000 Hz, mono, 16-bit, which is 16000 samples or 32000 bytes per
     * second.
     */
    private RecordConfig recordConfig = new RecordConfig(MediaRecorder.AudioSource.MIC, 16000,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    /**
     * In milliseconds; at the default rate, 60000 ms stops the recording after 960000 samples.
     */
    private long maxRecordTime = 60 * 1000;
    private long volumeInterval = 200;
    private StatusListener statusListener;
    /**
     * Volatile because stop() writes it on the caller's thread while the worker reads it on every
     * loop pass.
     */
    private volatile boolean recording;
    private Thread worker;

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public IdealRecorder setRecordFilePath(String path) {
        recordFilePath = path;
        return this;
    }

    public IdealRecorder setWavFormat(boolean wav) {
        wavFormat = wav;
        return this;
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        if (config != null) recordConfig = config;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long ms) {
        maxRecordTime = ms;
        return this;
    }

    public IdealRecorder setVolumeInterval(long ms) {
        volumeInterval = ms;
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener listener) {
        statusListener = listener;
        return this;
    }

    public void start() {
        // A live worker means a recording is running, so a second start is ignored instead of
        // opening another AudioRecord.
        if (worker != null && worker.isAlive()) return;
        StatusListener l = statusListener;
        if (context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            post(() -> l.onRecordError(-1, "没有录音权限"));
            return;
        }
        String path = recordFilePath;
        RecordConfig c = recordConfig;
        boolean wav = wavFormat;
        long maxMs = maxRecordTime;
        long volumeMs = volumeInterval;
        // Set before the thread starts, so a stop() called right after start() is not overwritten
        // by the worker.
        recording = true;
        worker = new Thread(() -> record(path, c, wav, maxMs, volumeMs, l), "IdealRecorder");
        worker.start();
    }

    /** 停止录音，文件写完后回调 */
    public void stop() {
        // The worker sees this at its next loop check, after the current read of up to 40 ms
        // returns, and then finishes the file.
        recording = false;
    }

    private void record(String path, RecordConfig config, boolean wav, long maxMs, long volumeMs,
                        StatusListener listener) {
        int channels = config.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int samplesPerSecond = config.sampleRate * channels;
        int minSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat);
        AudioRecord audioRecord = null;
        try {
            // getMinBufferSize returns a negative error for unsupported settings; audioRecord then
            // stays null and the init error below is reported.
            if (minSize > 0) {
                // Buffer size in bytes: at least 200 ms of samples at 2 bytes each, e.g. 16000 / 5
                // * 2 = 6400 bytes.
                audioRecord = new AudioRecord(config.audioSource, config.sampleRate, config.channelConfig,
                        config.audioFormat, Math.max(minSize, samplesPerSecond / 5 * 2));
            }
        } catch (IllegalArgumentException | SecurityException e) {
            audioRecord = null;
        }
        // A constructed AudioRecord can still be uninitialized, so its state is checked before use
        // and it is released on failure.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            if (audioRecord != null) audioRecord.release();
            recording = false;
            post(() -> listener.onRecordError(AudioRecord.ERROR_BAD_VALUE, "录音初始化失败"));
            return;
        }
        RandomAccessFile out = null;
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            out = new RandomAccessFile(file, "rw");
            // Truncates any older file, so a shorter recording leaves no old bytes at the end.
            out.setLength(0);
            // A zeroed placeholder that writeWavHeader overwrites once the data length is known.
            if (wav) out.write(new byte[WAV_HEADER_SIZE]);
            audioRecord.startRecording();
            post(listener::onStartRecording);

            short[] buffer = new short[samplesPerSecond / 25]; // 40 ms
            byte[] bytes = new byte[buffer.length * 2];
            long maxSamples = maxMs * samplesPerSecond / 1000;
            // At least 1, so the volume mean never divides by zero; at the defaults, 200 ms is
            // 3200 samples.
            long volumeSamples = Math.max(1, volumeMs * samplesPerSecond / 1000);
            long samples = 0;
            long sinceVolume = 0;
            double sumSquares = 0;
            while (recording && samples < maxSamples) {
                // Each read is capped at the samples still allowed, so the file never goes past
                // maxSamples: with 100 left, only 100 are read.
                int n = audioRecord.read(buffer, 0, (int) Math.min(buffer.length, maxSamples - samples));
                // A negative count is an AudioRecord error code; the loop ends, and what was read
                // so far is still saved.
                if (n < 0) {
                    post(() -> listener.onRecordError(n, "录音读取失败"));
                    break;
                }
                for (int i = 0; i < n; i++) {
                    // Low byte first: 0x1234 is written as 0x34, 0x12.
                    bytes[2 * i] = (byte) buffer[i];
                    bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
                    sumSquares += buffer[i] * buffer[i];
                }
                out.write(bytes, 0, n * 2);
                samples += n;
                sinceVolume += n;
                // Copied because the next read refills buffer before the main thread handles the
                // posted data.
                short[] data = Arrays.copyOf(buffer, n);
                post(() -> listener.onRecordData(data, n));
                if (sinceVolume >= volumeSamples) {
                    double mean = sumSquares / sinceVolume;
                    // The mean square shown in decibels: full scale 32767 gives about 90, a mean
                    // of 10000 gives 40, and a mean below 1 gives 0.
                    int volume = mean < 1 ? 0 : (int) (10 * Math.log10(mean));
                    post(() -> listener.onVoiceVolume(volume));
                    sinceVolume = 0;
                    sumSquares = 0;
                }
            }
            audioRecord.stop();
            // The data size is the sample count times 2 bytes: 10 s at the default rate is 320000
            // bytes.
            if (wav) writeWavHeader(out, samples * 2, config.sampleRate, channels);
            out.close();
            out = null;
            post(() -> listener.onFileSaveSuccess(path));
        } catch (IOException | IllegalStateException e) {
            post(() -> listener.onFileSaveFailed(String.valueOf(e.getMessage())));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // Runs on every path once initialization has succeeded, so the recorder is released
            // and onStopRecording is posted after the file result.
            audioRecord.release();
            recording = false;
            post(listener::onStopRecording);
        }
    }

    /** 在文件开头写入 PCM 的 WAV 头（小端） */
    private static void writeWavHeader(RandomAccessFile out, long dataSize, int sampleRate, int channels)
            throws IOException {
        byte[] h = new byte[WAV_HEADER_SIZE];
        putAscii(h, 0, "RIFF");
        // The RIFF size is the file length minus its first 8 bytes: the 36 remaining header bytes
        // plus dataSize.
        putInt(h, 4, (int) (36 + dataSize));
        putAscii(h, 8, "WAVEfmt ");
        putInt(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = (byte) channels;
        putInt(h, 24, sampleRate);
        putInt(h, 28, sampleRate * channels * 2);
        h[32] = (byte) (channels * 2);
        h[34] = 16;
        putAscii(h, 36, "data");
        putInt(h, 40, (int) dataSize);
        out.seek(0);
        out.write(h);
    }

    private static void putAscii(byte[] h, int at, String s) {
        for (int i = 0; i < s.length(); i++) h[at + i] = (byte) s.charAt(i);
    }

    private static void putInt(byte[] h, int at, int v) {
        for (int i = 0; i < 4; i++) h[at + i] = (byte) (v >> (8 * i));
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    /** 录音参数：音源、采样率、声道、编码（16 位 PCM） */
    public static class RecordConfig {
        final int audioSource;
        final int sampleRate;
        final int channelConfig;
        final int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }
}
