// Stand-in for the cm.lib SDK (not served by any registry): the library's plain activity base.
package cm.lib.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseLibActivity extends AppCompatActivity {
}
