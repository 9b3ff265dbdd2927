package app.fragments;

import androidx.fragment.app.FragmentStateManager;

import java.util.ArrayList;
import java.util.HashMap;

/* The active fragments of one FragmentManager, by fragment id; a removed fragment leaves a null entry. */
public final class FragmentRecordStore {
    public final HashMap<String, FragmentStateManager> active = new HashMap<>();

    public ArrayList<FragmentStateManager> getActiveStateManagers() {
        ArrayList<FragmentStateManager> list = new ArrayList<>();
        for (FragmentStateManager m : active.values()) {
            // Skips the null entries of removed fragments. The list keeps HashMap iteration order.
            if (m != null) list.add(m);
        }
        return list;
    }
}
