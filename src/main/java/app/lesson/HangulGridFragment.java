/*
 * Shows one page of Hangul items as a four-column grid and plays an item's sound when it is
 * tapped. The items come from the serializable "list" argument read in onCreate. ContentAdapter
 * reports taps back through its extra field, and onHangulSelected hands the item's audio name to
 * the host fragment's shared player.
 */
package app.lesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelor.leanlanguagenew.R;

import app.ui.ContentAdapter;
import app.ui.HangulListener;

import com.landelor.leanlanguagenew.dto.HangulDTO;

import java.util.ArrayList;

public class HangulGridFragment extends Fragment implements HangulListener {
    /**
     * KoreanPagerAdapter sets this directly rather than through the arguments, so a fragment
     * created any other way keeps it null and ignores taps.
     */
    public KoreanAlphabetFragment audioHost;
    public ArrayList items;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.items = (ArrayList) arguments.getSerializable("list");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_hangul_grid, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        RecyclerView recyclerView = requireView().findViewById(R.id.listview);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        ContentAdapter contentAdapter = new ContentAdapter(this.items);
        contentAdapter.extra = this;
        recyclerView.setAdapter(contentAdapter);
    }

    @Override
    public final void onHangulSelected(HangulDTO hangulDTO) {
        KoreanAlphabetFragment koreanAlphabetFragment = this.audioHost;
        if (koreanAlphabetFragment != null) {
            // The host is both the player owner and the completion listener, so its onCompletion
            // releases the player when the clip ends. The audio name is used as given, with no
            // prefix added.
            koreanAlphabetFragment.playRawAudio(hangulDTO.audio, koreanAlphabetFragment);
        }
    }
}
