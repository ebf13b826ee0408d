// Stand-in for the cm.lib SDK (not served by any registry): the library's fragment base.
package cm.lib.base;

import androidx.fragment.app.Fragment;

public class CMFragment extends Fragment {
}
