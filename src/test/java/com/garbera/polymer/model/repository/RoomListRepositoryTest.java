/*
 * Exercises the room repository against the stub server. It fetches two rooms by id, stores them,
 * reads them back with their hosts and then clears them.
 */
package com.garbera.polymer.model.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garbera.polymer.AppTestSupport;
import com.garbera.polymer.callback.Callback;
import com.garbera.polymer.model.bean.Result;
import com.garbera.polymer.model.bean.Room;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RoomListRepositoryTest {

    @Before
    public void setUp() throws Exception {
        // Fresh database and bus; also starts the stub server if it is not running.
        AppTestSupport.resetApp();
    }

    @Test
    public void roomsRefreshedByIdsAreStoredWithTheirUsersListedAndCleared() throws Exception {
        RoomListRepository repository = new RoomListRepository(RuntimeEnvironment.getApplication());
        final ArrayList<Room> refreshed = new ArrayList<Room>();
        // Ids go as one comma-separated string; the answer arrives asynchronously.
        repository.loadRooms("1013,1001", new Callback<ArrayList<Room>>() {
            @Override
            public void onSuccess(Result<ArrayList<Room>> result) {
                refreshed.addAll(result.getData());
            }

            @Override
            public void onError() {
            }
        });
        // Drives the looper until both rooms have arrived.
        AppTestSupport.waitFor(() -> refreshed.size() == 2);

        repository.saveRooms(refreshed);
        ArrayList<Room> stored = repository.getRooms();
        assertEquals(2, stored.size());
        // Room 1001 comes back first although it was asked for second, so the stored order is not
        // the request order.
        assertEquals("1001", stored.get(0).getRoomId());
        // The host's nickname is present, which needs the foreign user row to be stored and
        // refreshed along with the room.
        assertEquals("Lucky", stored.get(0).getUser().getNickname());
        assertEquals("Max", stored.get(1).getUser().getNickname());

        repository.clearRooms();
        assertTrue(repository.getRooms().isEmpty());
    }
}
