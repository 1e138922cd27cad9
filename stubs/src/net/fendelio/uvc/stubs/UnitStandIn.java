// Stand-in for the ventilation unit (a device), for runs and tests on this machine. It is a small
// Modbus TCP server that holds one unit's registers and answers the app's reads (FC 3) and
// writes (FC 16). Each instance has its own registers, so several units can run in one JVM.
package net.fendelio.uvc.stubs;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitStandIn {

	private static final int PORT = 502;
	/** Highest register number; the code's register n is protocol reference n - 1. */
	private static final int REGS = 700;

	/** 16-bit holding registers, indexed by the code's 1-based register number. */
	private final int[] regs = new int[REGS + 1];
	/** Open connections and the threads serving them; guarded by itself. */
	private final Map<Socket, Thread> open = new HashMap<Socket, Thread>();
	private ServerSocket server;
	private Thread acceptor;

	/**
	 * Loads the data file, binds address:502 and returns at once; connections are served on
	 * daemon threads. The address must be a single host, never the wildcard address.
	 */
	public static UnitStandIn start(String address, String dataFile) throws IOException {
		InetAddress addr = InetAddress.getByName(address);
		if (addr.isAnyLocalAddress())
			throw new IllegalArgumentException("bind to one address, not " + address);
		UnitStandIn unit = new UnitStandIn();
		unit.load(dataFile);
		unit.server = new ServerSocket();
		unit.server.setReuseAddress(true);
		unit.server.bind(new InetSocketAddress(addr, PORT));
		unit.acceptor = daemon(unit::acceptLoop, "stand-in " + address);
		return unit;
	}

	/** The 32-bit value at reg: low word at reg, high word at reg + 1. */
	public synchronized long getValue(int reg) {
		checkReg(reg);
		return ((long) regs[reg + 1] << 16) | regs[reg];
	}

	public synchronized void setValue(int reg, long value) {
		checkReg(reg);
		regs[reg] = (int) (value & 0xFFFF);
		regs[reg + 1] = (int) ((value >> 16) & 0xFFFF);
	}

	/**
	 * Closes the server socket and every open connection, and waits for their threads: a socket
	 * stays bound until the thread blocked on it wakes up. The address then refuses connections
	 * and can be bound again.
	 */
	public void stop() {
		List<Thread> threads = new ArrayList<Thread>();
		synchronized (open) {
			closeQuietly(server);
			for (Map.Entry<Socket, Thread> e : open.entrySet()) {
				closeQuietly(e.getKey());
				threads.add(e.getValue());
			}
			open.clear();
		}
		threads.add(acceptor);
		try {
			for (Thread t : threads)
				t.join(2000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static void checkReg(int reg) {
		if (reg < 1 || reg + 1 > REGS)
			throw new IllegalArgumentException("register " + reg + " out of range 1.." + (REGS - 1));
	}

	private void acceptLoop() {
		while (true) {
			Socket s;
			try {
				s = server.accept();
			} catch (IOException e) {
				return; // closed by stop()
			}
			synchronized (open) {
				if (server.isClosed()) {
					closeQuietly(s);
					return;
				}
				open.put(s, daemon(() -> serve(s), "stand-in connection " + s.getRemoteSocketAddress()));
			}
		}
	}

	/** Answers requests in a row until the client closes; a malformed frame drops the connection. */
	private void serve(Socket s) {
		try {
			s.setTcpNoDelay(true);
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (true) {
				int first = in.read();
				if (first < 0)
					return; // the client closed the connection
				int transaction = (first << 8) | in.readUnsignedByte();
				int protocol = in.readUnsignedShort();
				int length = in.readUnsignedShort();
				if (protocol != 0 || length < 2 || length > 254)
					return;
				int unitId = in.readUnsignedByte(); // any unit id is answered
				byte[] pdu = new byte[length - 1];
				in.readFully(pdu);
				byte[] reply = answer(ByteBuffer.wrap(pdu));
				out.write(ByteBuffer.allocate(7 + reply.length).putShort((short) transaction).putShort((short) 0)
						.putShort((short) (reply.length + 1)).put((byte) unitId).put(reply).array());
				out.flush();
			}
		} catch (IOException e) {
			// connection reset or closed by stop()
		} finally {
			synchronized (open) {
				open.remove(s);
			}
			closeQuietly(s);
		}
	}

	/** One request PDU in, one reply PDU out (an exception reply for anything not served). */
	private synchronized byte[] answer(ByteBuffer pdu) {
		int function = pdu.get() & 0xFF;
		if (function != 3 && function != 16)
			return error(function, 1);
		if (pdu.remaining() < 4)
			return error(function, 3);
		int ref = pdu.getShort() & 0xFFFF;
		int count = pdu.getShort() & 0xFFFF;
		if (function == 3) {
			if (count < 1 || count > 125 || pdu.hasRemaining())
				return error(function, 3);
			if (ref + count > REGS)
				return error(function, 2);
			ByteBuffer reply = ByteBuffer.allocate(2 + 2 * count);
			reply.put((byte) 3).put((byte) (2 * count));
			for (int i = 0; i < count; i++)
				reply.putShort((short) regs[ref + 1 + i]);
			return reply.array();
		}
		if (count < 1 || count > 123 || !pdu.hasRemaining() || (pdu.get() & 0xFF) != 2 * count
				|| pdu.remaining() != 2 * count)
			return error(function, 3);
		if (ref + count > REGS)
			return error(function, 2);
		for (int i = 0; i < count; i++)
			regs[ref + 1 + i] = pdu.getShort() & 0xFFFF;
		return ByteBuffer.allocate(5).put((byte) 16).putShort((short) ref).putShort((short) count).array();
	}

	private static byte[] error(int function, int code) {
		return new byte[] { (byte) (function | 0x80), (byte) code };
	}

	/**
	 * Lines "reg = value" (decimal, may be negative, or a float such as 21.5f stored as its bits)
	 * and "name = text" for the system name in registers 9..24. '#' starts a comment.
	 */
	private void load(String dataFile) throws IOException {
		int lineNo = 0;
		for (String line : Files.readAllLines(Path.of(dataFile), StandardCharsets.UTF_8)) {
			lineNo++;
			int hash = line.indexOf('#');
			line = (hash >= 0 ? line.substring(0, hash) : line).trim();
			if (line.isEmpty())
				continue;
			int eq = line.indexOf('=');
			try {
				if (eq < 0)
					throw new IllegalArgumentException("expected 'reg = value'");
				String key = line.substring(0, eq).trim();
				String value = line.substring(eq + 1).trim();
				if (key.equals("name"))
					setName(value);
				else
					setValue(Integer.parseInt(key), parseValue(value));
			} catch (IllegalArgumentException e) {
				throw new IOException(dataFile + ":" + lineNo + ": " + e.getMessage());
			}
		}
	}

	private static long parseValue(String v) {
		if (v.endsWith("f") || v.endsWith("F"))
			return Float.floatToIntBits(Float.parseFloat(v)) & 0xFFFFFFFFL;
		long value = Long.parseLong(v);
		if (value < Integer.MIN_VALUE || value > 0xFFFFFFFFL)
			throw new IllegalArgumentException(v + " does not fit in 32 bits");
		return value & 0xFFFFFFFFL;
	}

	/** 8 chunks of 4 ASCII chars at registers 9, 11 .. 23; chunk = c0 | c1<<8 | c2<<16 | c3<<24. */
	private void setName(String name) {
		if (name.length() > 32)
			throw new IllegalArgumentException("name longer than 32 characters");
		for (int k = 0; k < 8; k++) {
			long chunk = 0;
			for (int j = 0; j < 4 && 4 * k + j < name.length(); j++) {
				char c = name.charAt(4 * k + j);
				if (c < 0x20 || c > 0x7E)
					throw new IllegalArgumentException("name must be printable ASCII");
				chunk |= (long) c << (8 * j);
			}
			setValue(9 + 2 * k, chunk);
		}
	}

	private static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
		return t;
	}

	private static void closeQuietly(Closeable c) {
		try {
			c.close();
		} catch (IOException e) {
			// already closed
		}
	}

	/** Arguments are pairs "address dataFile"; starts each unit and keeps running. */
	public static void main(String[] args) throws Exception {
		if (args.length == 0 || args.length % 2 != 0) {
			System.err.println("usage: UnitStandIn address dataFile [address dataFile ...]");
			System.exit(2);
		}
		for (int i = 0; i < args.length; i += 2) {
			start(args[i], args[i + 1]);
			System.out.println("unit stand-in on " + args[i] + ":" + PORT + " from " + args[i + 1]);
		}
		while (true)
			Thread.sleep(Long.MAX_VALUE);
	}
}
