/*
 * Shows the saved chat names from a MessageStore in a vertical RecyclerView, or an empty view when
 * there are none. onCreateView builds the store, loads the names, sets up the list and registers
 * updateReceiver for local broadcasts with the action "updaterecycle". onDestroyView unregisters
 * it. Each TextAdapter gets the fragment both as its TextAdapter.ChatCallbacks and as a further
 * argument. refreshReceiver only asks the current adapter to redraw its rows.
 */
package app.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.pik.movieplayer.R;

import java.util.List;
import java.util.Objects;

public class TextListFragment extends Fragment implements TextAdapter.ChatCallbacks
    {
        /**
         * Set in onCreateView before updateReceiver is registered, so the receiver finds it
         * already set when a broadcast arrives.
         */
        public MessageStore messageStore;
        public  List<NameItem> names;
        /**
         * Each broadcast reloads names and swaps in a fresh TextAdapter rather than updating the
         * old one, and shows the list or the empty view as the names call for.
         */
        public BroadcastReceiver updateReceiver =new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                names = messageStore.getChatNames();
                adapter = new TextAdapter(names,getContext(), TextListFragment.this
                        ,TextListFragment.this);
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
                emptyView.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
        public TextAdapter adapter;
        public RecyclerView recyclerView;
        public TextView emptyView;

        /**
         * Fragments need a public no-argument constructor so the system can recreate them.
         */
        public TextListFragment() {}


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                            Bundle savedInstanceState) {
            View view =  inflater.inflate(R.layout.fragment_text, container, false);

            messageStore = new MessageStore(requireContext());
            names = messageStore.getChatNames();

            Log.d("chatfraag", "namesize "+names.size());

            // RecyclerView setup
            recyclerView = view.findViewById(R.id.recyclerView);

            emptyView = view.findViewById(R.id.empty_view);
            // setHasFixedSize tells RecyclerView that its own size does not depend on the
            // adapter's content, so item changes need not trigger a full relayout.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new TextAdapter(names, getContext(), this
                    ,this);
            recyclerView.setAdapter(adapter);

            // Registered only after messageStore, recyclerView, emptyView and adapter are set,
            // because onReceive reads all of them.
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateReceiver,new IntentFilter("updaterecycle"));

            // Same empty check as in updateReceiver. With zero names the list is GONE, taking no
            // space, and the empty view is shown instead.
            if (names.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }


            return view;
        }


    public BroadcastReceiver refreshReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Redraws the rows of whichever adapter is current without reloading names from the
            // store, so new chats only appear through updateReceiver.
            adapter.notifyDataSetChanged();

        }
    };
    /**
     * Unregisters updateReceiver with the view it was registered for. requireNonNull throws if
     * getContext() returns null.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext()))
                .unregisterReceiver(updateReceiver);
    }

        }
