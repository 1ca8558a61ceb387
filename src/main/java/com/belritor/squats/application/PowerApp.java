/*
 * Holds the process-wide exercise type as static constants. Other code, such as the reminder
 * receiver and the legal dialog, reads them without an Application instance.
 */
package com.belritor.squats.application;

import android.app.Application;

import app.exercise.ExerciseType;

/**
 * The application object. This build is the squats app, so both fields hold SQUATS.
 */
public class PowerApp extends Application {

    public static final ExerciseType exerciseType = ExerciseType.SQUATS;
    public static final ExerciseType selectedApp = exerciseType;
}
