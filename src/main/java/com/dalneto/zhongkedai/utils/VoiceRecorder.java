/*
 * Records microphone audio to a named file on external storage and reports a scaled and a smoothed
 * input level. start creates the single MediaRecorder and stop releases it; pause, resume and the
 * level getters act only while it exists.
 */
package com.dalneto.zhongkedai.utils;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.IOException;

public class VoiceRecorder {
    private MediaRecorder recorder = null;
    private static final double SMOOTHING = 0.6;
    private double smoothedAmplitude = 0.0;

    public void start(String name) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) return;
        // A second start while recording is ignored; source must be set before format, and format
        // before encoder, as MediaRecorder requires.
        if (recorder == null) {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setOutputFile(Environment.getExternalStorageDirectory() + "/" + name);
            try {
                recorder.prepare();
                recorder.start();
                smoothedAmplitude = 0.0;
            } catch (IllegalStateException e) {
                System.out.print(e.getMessage());
                // Releasing and clearing the recorder on failure lets a later start try again from
                // scratch.
                recorder.release();
                recorder = null;
            } catch (IOException e) {
                System.out.print(e.getMessage());
                recorder.release();
                recorder = null;
            }
        }
    }

    public void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                System.out.print(e.getMessage());
            }
            recorder.release();
            recorder = null;
        }
    }

    public void pause() {
        if (recorder != null) {
            recorder.pause();
        }
    }

    public void resume() {
        if (recorder != null) {
            recorder.resume();
        }
    }

    public double getAmplitude() {
        if (recorder != null)
            return (recorder.getMaxAmplitude() / 2700.0);
        else
            return 0;
    }

    public double getSmoothedAmplitude() {
        double amp = getAmplitude();
        // Exponential average weighting the new reading at 0.6: a previous value of 1.0 and a new
        // one of 2.0 give 1.6.
        smoothedAmplitude = SMOOTHING * amp + (1.0 - SMOOTHING)
                * smoothedAmplitude;
        return smoothedAmplitude;
    }

}
