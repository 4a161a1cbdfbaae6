/*
 * Receives one recording session's events in the order they were posted. A permission or
 * initialization failure sends only onRecordError, with no start or stop callback around it.
 */
package com.pelralia.home.idealrecorder;

/**
 * 录音状态回调，全部在主线程调用。结束时先回调文件结果（onFileSaveSuccess / onFileSaveFailed），
 * 再回调 onStopRecording。
 */
public interface StatusListener {
    void onStartRecording();

    /** 本次读到的 PCM 数据（副本）及其长度 */
    void onRecordData(short[] data, int length);

    /** 音量，单位 dB（0 ~ 90） */
    void onVoiceVolume(int volume);

    void onRecordError(int code, String errorMsg);

    void onFileSaveFailed(String error);

    void onFileSaveSuccess(String fileUri);

    void onStopRecording();
}
