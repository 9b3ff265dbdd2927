package com.melmemex.software.pepsico_vb;

import android.app.Activity;

public class OrderActivity extends Activity implements K1.b_2 {
}
