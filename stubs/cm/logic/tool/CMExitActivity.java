// Stand-in for the cm.logic SDK's exit screen (not served by any registry). The SDK shows an ad
// here (an ad service, not rebuilt); this shows the app's exit layout and closes after a moment,
// or at once on a tap or back.
package cm.logic.tool;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

public class CMExitActivity extends AppCompatActivity {
    public static final long EXIT_DELAY_MILLIS = 1500;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.postDelayed(this::finish, EXIT_DELAY_MILLIS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
