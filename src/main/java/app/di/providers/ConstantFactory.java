/*
 * Supplies the fixed int 770, autoboxed to Integer. The shared factory instance lives in
 * InstanceHolder and is created when that class is first accessed.
 */
package app.di.providers;

import javax.inject.Provider;

public final class ConstantFactory implements Provider {

    public static final class InstanceHolder {
        public static final ConstantFactory instance = new ConstantFactory();
    }

    @Override
    public Object get() {
        return 770;
    }
}
