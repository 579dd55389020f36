// The start, compiled with the tests: `mvn test -Dtest=Play` starts the game on the device
// stand-in and runs it to the Menu; -Dtouches=FILE plays a file of touches (see Device.play) after
// that. It prints the screens, what reached the stand-ins and, at the end, player.data.
package com.tordadex.theblocks.device;

import com.tordadex.theblocks.data.PlayerData;
import com.tordadex.theblocks.data.Serializer;
import com.tordadex.theblocks.global.Config;
import com.tordadex.theblocks.screens.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.file.Paths;

@RunWith(GameRunner.class)
public class Play {
    @Test
    public void play() throws Exception {
        Device device = new Device();
        device.waitFor(Menu.class, 30);
        String touches = System.getProperty("touches", "");
        if (!touches.isEmpty()) device.play(Paths.get(touches));
        device.run(1);
        PlayerData data = (PlayerData) Serializer.loadSerialized(Config.dataFileName, null);
        System.out.println("player.data: best " + data.score + ", skin " + data.idSkin);
        device.finish();
    }
}
