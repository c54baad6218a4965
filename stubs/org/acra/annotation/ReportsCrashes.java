// Stand-in for ACRA's settings annotation, with the members the app sets; the app never starts ACRA.
package org.acra.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.acra.ReportingInteractionMode;

@Retention(RetentionPolicy.RUNTIME)
public @interface ReportsCrashes {
    ReportingInteractionMode mode();
    String reportFileSDCardDir();
    int resNotifIcon();
    int resNotifTickerText();
    int resNotifTitle();
    int resNotifText();
    int resDialogText();
    int resDialogIcon();
    int resDialogTitle();
    int resDialogCommentPrompt();
    int resDialogOkToast();
}
