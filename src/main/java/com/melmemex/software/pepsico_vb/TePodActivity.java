package com.melmemex.software.pepsico_vb;

import android.app.Activity;

public class TePodActivity extends Activity {
}
