import com.fenreren.sp.ShieldedPlug;
import com.fenreren.sp.remote.datatype.LongValue;
import com.fenreren.sp.remote.datatype.Value;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** The library's start: a database and a block used locally, then one remote request carried
 * through byte-array streams.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // Database IDs live in a process-wide registry, so a second createDatabase(1) in the same
        // process throws IllegalArgumentException.
        ShieldedPlug plug = ShieldedPlug.createDatabase(1);
        // With no task count the block gets maxTasks 1; its 8 bytes hold the long written next at
        // offset 0.
        plug.create(10, 8);
        plug.writeLong(10, 1234L);
        System.out.println("local readLong: " + plug.readLong(10));

        // The client writes its request...
        LongValue request = new LongValue(plug, 10);
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        request.writeHeader(new DataOutputStream(header));
        // ...the serving side reads it back, runs it on its database and writes the answer...
        Value served = LongValue.readLong(plug, new DataInputStream(new ByteArrayInputStream(header.toByteArray())), header.size());
        served.fetch();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        served.writeBody(new DataOutputStream(body));
        // ...and the client reads the answer.
        request.readFrom(new DataInputStream(new ByteArrayInputStream(body.toByteArray())), served.getSize());
        System.out.println("remote readLong: " + request.getValue());
    }
}
