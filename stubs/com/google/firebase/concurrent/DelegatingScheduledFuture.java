// Stands in for Firebase's DelegatingScheduledFuture.
package com.google.firebase.concurrent;

public final class DelegatingScheduledFuture extends s.h_2<Object> { }
