// Stand-in for the cm.lib SDK (not served by any registry): the library's base activity.
package cm.lib.base;

import androidx.appcompat.app.AppCompatActivity;

public class CMActivity extends AppCompatActivity {
}
