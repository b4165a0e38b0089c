/*
 * Stand-in for com.google.android.gms.analytics.StandardExceptionParser (Google Play services analytics, not served).
 * Describes an exception as "Class (@Origin:method:line) {thread}".
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser {

    /**
     * The context and package list are ignored here. The library's parser uses them to pick the
     * stack frame it reports, while this stub always takes the innermost cause's top frame.
     */
    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
    }

    public String getDescription(String threadName, Throwable t) {
        Throwable cause = t;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        StringBuilder description = new StringBuilder(cause.getClass().getSimpleName());
        StackTraceElement[] trace = cause.getStackTrace();
        if (trace != null && trace.length > 0) {
            StackTraceElement element = trace[0];
            String className = element.getClassName();
            description.append(" (@").append(className.substring(className.lastIndexOf('.') + 1)).append(':')
                    .append(element.getMethodName()).append(':').append(element.getLineNumber()).append(')');
        }
        if (threadName != null) {
            description.append(" {").append(threadName).append('}');
        }
        return description.toString();
    }
}
