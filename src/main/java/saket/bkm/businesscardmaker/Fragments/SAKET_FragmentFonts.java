/*
 * Lists the font files named in the "fonts_for_frag" assets folder in a horizontal RecyclerView;
 * SAKET_FontsAdapter receives both the names and listener, so selection handling lives there and
 * not in this fragment.
 */
package saket.bkm.businesscardmaker.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import saket.bkm.businesscardmaker.Adapter.SAKET_FontsAdapter;
import saket.bkm.businesscardmaker.Interfaces.SAKET_FontTextStyle;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_MyUtils;

/**
 * Horizontal list of font files read from the "fonts_for_frag" assets folder. Selections go to
 * listener.
 */
public class SAKET_FragmentFonts extends Fragment {
    RecyclerView recycler_view;
    SAKET_FontTextStyle listener;
    ArrayList<String> fontList;
    /**
     * With this constructor listener stays null and is passed to the adapter unchanged.
     */
    public SAKET_FragmentFonts() { }

    public SAKET_FragmentFonts(SAKET_FontTextStyle listener)
    {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.saket_text_font_layout,container,false);
        recycler_view=v.findViewById(R.id.recycler_view);

        // The list is reread from assets and replaced each time the view is created, so it always
        // matches the folder's current contents.
        fontList=new SAKET_MyUtils(getActivity()).getAssetFolderFiles("fonts_for_frag");

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // listener is passed through as is; the fragment never calls it itself.
        recycler_view.setAdapter(new SAKET_FontsAdapter(getActivity(),fontList, listener));


        return v;
    }
}
