// Stand-in for the cm.lib SDK (not served by any registry): the library's base fragment.
package cm.lib.base;

import androidx.fragment.app.Fragment;

public class CMFragment extends Fragment {
}
