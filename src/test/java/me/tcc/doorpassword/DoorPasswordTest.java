package me.tcc.doorpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** Each job played on the stand-in server with Core enabled, as players type it. */
public class DoorPasswordTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    StandInServer server;

    @Before
    public void start() throws Exception {
        // Each call builds a fresh server and world over the same temporary folder, so a second
        // call starts with an empty world but the same data folder.
        server = new StandInServer(folder.getRoot(), new PrintStream(out, true));
        act("alice look 0 64 0", "alice place");
    }

    /** Plays the lines and returns what they printed. */
    String act(String... lines) {
        // Cleared first, so the returned text holds only these lines' output and none from earlier
        // calls.
        out.reset();
        for (String line : lines) server.act(line);
        return out.toString();
    }

    String door(String field) {
        // Reads the live configuration under the bottom-half key world,0,64,0; null means that
        // field or the whole door is not stored.
        return SettingsManager.getInstance().getDoors().getString("doors.world,0,64,0." + field);
    }

    @Test
    public void defineStoresTheDoorUnderItsBottomHalf() {
        // Alice looks at the top half, yet the entry is found under the bottom half's key, and the
        // time defaults to 60.
        assertTrue(act("alice look 0 65 0", "alice /doorpassworddefine open sesame").contains("locked with password open sesame"));
        assertEquals(UUID.nameUUIDFromBytes("alice".getBytes()).toString(), door("owner"));
        assertEquals("open sesame", door("password"));
        assertEquals("60", door("time"));
        // A second door at another position is defined independently of alice's.
        assertTrue(act("bob look 0 6 40", "bob place", "bob /doorpassworddefine b").contains("locked with password b"));
    }

    @Test
    public void defineRefusesNoPasswordNoDoorAndAnotherOwnersDoor() {
        assertTrue(act("alice /doorpassworddefine").contains("please enter a password!"));
        // 9 9 9 holds only air, so the define is refused and nothing is stored.
        assertTrue(act("alice look 9 9 9", "alice /doorpassworddefine pw").contains("please watch the iron door"));
        assertNull(door("password"));
        act("alice look 0 64 0", "alice /doorpassworddefine pw");
        assertTrue(act("bob look 0 64 0", "bob /doorpassworddefine mine").contains("you are not the owner"));
        // Bob's attempt leaves alice's password in place.
        assertEquals("pw", door("password"));
    }

    @Test
    public void ownerOrOperatorChangesPasswordAndTime() {
        assertTrue(act("alice /doorpasswordchange pw").contains("this door is not defined yet"));
        act("alice /doorpassworddefine pw");
        // contains passes if either refusal printed the owner message.
        assertTrue(act("bob look 0 64 0", "bob /doorpasswordchange mine", "bob /doorpasswordtime 9").contains("you are not the owner"));
        assertTrue(act("alice /doorpasswordtime soon").contains("/doorpasswordtime <time>"));
        act("alice /doorpasswordtime 5", "op:admin look 0 64 0", "op:admin /doorpasswordchange new");
        assertEquals("new", door("password"));
        // A time of 5 is expected to be stored as 100, that is 20 per unit.
        assertEquals("100", door("time"));
    }

    @Test
    public void removeForgetsTheDoor() {
        act("alice /doorpassworddefine pw", "alice /doorpasswordremove");
        assertNull(door("password"));
    }

    @Test
    public void onlyTheOwnerBreaksAStoredDoor() {
        act("alice /doorpassworddefine pw");
        // Bob breaks the top half and is refused. Alice still targets the bottom half from start,
        // so her break clears both halves and removes the entry.
        assertTrue(act("bob look 0 65 0", "bob break", "bob show").endsWith("owner of this door!\nblock 0 65 0: IRON_DOOR_BLOCK, closed\n"));
        assertTrue(act("alice break", "alice show").endsWith("removed!\nblock 0 64 0: AIR\n"));
        assertNull(door("password"));
    }

    @Test
    public void redstoneOpensOnlyDoorsThatAreNotStored() {
        // An unstored door opens on power; after define, power no longer opens it, while bob's
        // unstored door still does.
        assertTrue(act("alice power 15", "alice show").endsWith("open\n"));
        act("alice power 0", "alice /doorpassworddefine pw");
        assertTrue(act("alice power 15", "alice show").endsWith("closed\n"));
        assertTrue(act("bob look 0 6 40", "bob place", "bob power 15", "bob show").endsWith("open\n"));
    }

    @Test
    public void aStoredDoorIsStillLockedAfterARestart() throws Exception {
        act("alice /doorpassworddefine pw");
        // A new server and world are built over the same folder, so the lock must come from the
        // saved file; start also places the door at 0 64 0 again.
        start();
        assertTrue(act("alice power 15", "alice show").endsWith("closed\n"));
    }

    @Test
    public void theRightPasswordOpensTheDoorForItsTime() {
        // A time of 2 is stored as 40 ticks. The opening task runs at the end of the chat line and
        // the closing one 40 ticks later, so the door is open after 39 ticks and closed after 40.
        act("alice /doorpassworddefine pw", "alice /doorpasswordtime 2", "bob look 0 65 0");
        assertTrue(act("bob click", "bob chat wrong", "bob show").endsWith("wrong password!\nblock 0 65 0: IRON_DOOR_BLOCK, closed\n"));
        assertTrue(act("bob click", "bob chat pw", "bob wait 39", "bob show").endsWith("door is open!\nblock 0 65 0: IRON_DOOR_BLOCK, open\n"));
        // The earlier right answer ended the question, so this chat line goes out publicly.
        assertTrue(act("bob wait 1", "bob show", "bob chat pw").endsWith("closed\n<bob> pw\n"));
    }
}
