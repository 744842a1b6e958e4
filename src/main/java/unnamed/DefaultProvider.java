/*
 * A zero-argument function whose invoke returns a default chosen by id. Depending on the id it
 * returns a shared singleton, a fresh object per call, a constant, null or Unit, or it throws when
 * a required CompositionLocal has no value. Two ids look up hidden SQLiteDatabase members by
 * reflection.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultProvider implements Function0 {
    /**
     * Selects the branch in invoke. Any id outside 0..28, negatives included, falls to the default
     * branch.
     */
    public final byte id;

    public DefaultProvider(byte id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch(this.id) {
            case 0: {
                // Singletons such as this one are shared across calls, whereas the branches using
                // new give each caller its own instance.
                return BaselineDefault.INSTANCE;
            }
            case 1: {
                return new androidx.compose.ui.graphics.j(androidx.compose.ui.graphics.ColorKt.Color(1308617531));
            }
            case 2: {
                return null;
            }
            case 3: {
                return androidx.compose.material3.p.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535, null);
            }
            case 4: {
                return Boolean.TRUE;
            }
            case 5: {
                return null;
            }
            case 6: {
                // composeRuntimeError returns Kotlin's Nothing and so does not return normally.
                // The explicit throw only satisfies Java's rule that the branch must end.
                androidx.compose.runtime.ComposerKt.composeRuntimeError("Unexpected call to default provider");
                throw new NothingValueException();

            }
            case 7: {
                return Boolean.TRUE;
            }
            case 8: {
                Method threadSession;
                try {
                    // getThreadSession is a non-public SQLiteDatabase method, so it is fetched as
                    // a declared method and made accessible. Any failure yields null instead of
                    // propagating.
                    threadSession = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    threadSession.setAccessible(true);
                } catch (Throwable ignored) {
                    threadSession = null;
                }

                return threadSession;
            }
            case 9: {
                Method beginTransaction = null;
                try {
                    // Builds on the lookup above: the session type is taken from
                    // getThreadSession's return type, and both stages end in null on failure.
                    Method threadSession = (Method)DatabaseReflection.threadSessionMethod.getValue();
                    if(threadSession != null) {
                        Class sessionClass = threadSession.getReturnType();
                        if(sessionClass != null) {
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Integer.TYPE;
                            parameterTypes[1] = SQLiteTransactionListener.class;
                            parameterTypes[2] = Integer.TYPE;
                            parameterTypes[3] = CancellationSignal.class;
                            // Only an exact match of (int, SQLiteTransactionListener, int,
                            // CancellationSignal) on the session class is accepted.
                            beginTransaction = sessionClass.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable ignored) {
                }
                return beginTransaction;
            }
            case 10: {
                return FallbackDefault.INSTANCE;
            }
            case 11: {
                return null;
            }
            case 12: {
                return Boolean.TRUE;
            }
            case 13: {
                return new androidx.compose.ui.unit.a(androidx.compose.ui.unit.a.b(48.0F));
            }
            case 14: {
                return Unit.INSTANCE;
            }
            case 15: {
                return Unit.INSTANCE;
            }
            case 16: {
                // Reaching this default means no LocalLifecycleOwner was provided, so reading it
                // fails loudly instead of returning a placeholder.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            }
            case 17: {
                return DefaultStates.standard;
            }
            case 18: {
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            }
            case 19: {
                return Boolean.FALSE;
            }
            case 20: {
                return EmptyDefault.INSTANCE;
            }
            case 21: {
                return NeutralDefault.INSTANCE;
            }
            case 22: {
                return new EffectSettings();
            }
            case 23: {
                // Returns the shared IO dispatcher, not a new one.
                return kotlinx.coroutines.Dispatchers.getIO();
            }
            case 24: {
                return new DefaultHolder();
            }
            case 25: {
                return null;
            }
            case 26: {
                return null;
            }
            case 27: {
                return new androidx.compose.material3.e0();
            }
            case 28: {
                return Unit.INSTANCE;
            }
            default: {
                return new androidx.compose.ui.unit.a(androidx.compose.ui.unit.a.b(0.0F));
            }
        }
    }

    /**
     * The tag only selects this constructor. It is not stored, so the result behaves the same as
     * one built with the id alone.
     */
    public DefaultProvider(ConstructorTag tag, byte id) {
        this.id = id;
    }
}
