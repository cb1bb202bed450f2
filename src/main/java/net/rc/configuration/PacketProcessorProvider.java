/*
 * Supplies the ordered list of packet processors, asking the Guice injector for each one so that
 * their own dependencies get injected.
 */
package net.rc.configuration;

import com.google.inject.Injector;
import com.google.inject.Provider;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import net.rc.socket.processor.DefaultPacketProcessor;
import net.rc.socket.processor.MultiplePacketProcessor;
import net.rc.socket.processor.PacketProcessor;
import net.rc.socket.processor.RawPacketProcessor;

public class PacketProcessorProvider implements Provider<List<PacketProcessor>>
{
	private final Injector injector;

	@Inject
	public PacketProcessorProvider(Injector injector)
	{
		this.injector = injector;
	}

	public List<PacketProcessor> get()
	{
		// The order is multiple, then raw, then default. Arrays.asList gives a fixed-size list, so
		// add or remove throws UnsupportedOperationException.
		return Arrays.<PacketProcessor>asList(injector.getInstance(MultiplePacketProcessor.class),
				injector.getInstance(RawPacketProcessor.class),
				injector.getInstance(DefaultPacketProcessor.class));
	}

}
