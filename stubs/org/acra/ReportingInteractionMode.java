// Stand-in for ACRA's report modes: the app names NOTIFICATION.
package org.acra;

public enum ReportingInteractionMode {
    NOTIFICATION
}
