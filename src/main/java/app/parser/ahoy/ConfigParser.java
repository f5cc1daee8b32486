package app.parser.ahoy;

import com.lanretro.starmobile.ahoy.proto.Config;

import i.d.e.c;
import i.d.e.f_2;
import i.d.e.k_2;

/**
 * Every call builds a new Config from the input and the given registry.
 */
public final class ConfigParser extends c<Config> {

		@Override
		public Config parsePartialFrom(
				f_2 input, k_2 extensionRegistry) {
			return new Config(input, extensionRegistry, null);
		}

}
