// Stand-in for the cm.lib SDK's activity base (not served by any registry).
package cm.lib.base;

import androidx.appcompat.app.AppCompatActivity;

public class CMBaseActivity extends AppCompatActivity {
}
