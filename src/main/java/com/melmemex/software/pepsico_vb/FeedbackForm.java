package com.melmemex.software.pepsico_vb;

import android.app.Activity;

/* The feedback and E-POD form of an order (its screen is written by the feedback issue). */
public class FeedbackForm extends Activity {
}
