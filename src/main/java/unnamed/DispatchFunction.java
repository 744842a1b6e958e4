/*
 * A one-argument function whose invoke branches on id. Many branches only cast the argument and
 * return Unit, acting as no-op callbacks that still fail with ClassCastException when given the
 * wrong type. The other branches filter elements, set anchors, choose a TV or phone policy, format
 * text, notify global observers, run an optional action, or build a platform effect from
 * composition locals.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction implements Function1 {
    public final byte id;

    public DispatchFunction(byte id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object arg) {
        switch(this.id) {
            case 0: {
                SemanticsReceiver receiver = (SemanticsReceiver)arg;
                return Unit.INSTANCE;
            }
            case 1: {
                SemanticsReceiver receiver = (SemanticsReceiver)arg;
                return Unit.INSTANCE;
            }
            case 2: {
                ((Long)arg).longValue();
                return Unit.INSTANCE;
            }
            case 3: {
                // Acts as a predicate: it keeps every element except ExcludedElement instances.
                return !(((Element)arg) instanceof ExcludedElement);
            }
            case 4: {
                AnchorsBuilder builder = (AnchorsBuilder)arg;
                // The first anchor sits at the high 32 bits of the packed measurement size. For
                // example, a high half of 100 anchors it at 100, while the second anchor is pinned
                // to 0.
                builder.setAnchor(androidx.compose.material3.c.f_2, (int)(builder.measurement().packedSize() >> 32));
                builder.setAnchor(androidx.compose.material3.c.e_2, 0.0F);
                return Unit.INSTANCE;
            }
            case 5: {
                LayerScope scope = (LayerScope)arg;
                return Unit.INSTANCE;
            }
            case 6: {
                ((ContentDrawer)arg).drawContent();
                return Unit.INSTANCE;
            }
            case 7: {
                CanvasScope scope = (CanvasScope)arg;
                return Unit.INSTANCE;
            }
            case 8: {
                CanvasScope scope = (CanvasScope)arg;
                return Unit.INSTANCE;
            }
            case 9: {
                LocalValueMap locals = (LocalValueMap)arg;
                androidx.compose.runtime.ProvidableCompositionLocal<Context> contextLocal = AndroidCompositionLocals_androidKt.getLocalContext();
                Object policy;
                // The context comes from the LocalContext entry in the given map. Devices
                // reporting the leanback (TV) system feature get TvPolicy, all others PhonePolicy.
                if(!((Context)LocalReaders.currentValue(locals, contextLocal)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    policy = PhonePolicy.value;
                } else {
                    policy = TvPolicy.value;
                }
                return policy;
            }
            case 10: {
                SemanticsHelpers.setIntValue((SemanticsReceiver) arg, 0);
                return Unit.INSTANCE;
            }
            case 11: {
                SemanticsReceiver receiver = (SemanticsReceiver)arg;
                return Unit.INSTANCE;
            }
            case 12: {
                RecordValue record = (RecordValue)arg;
                throw new ClassCastException();
            }
            case 13: {
                RecordValue record = (RecordValue)arg;
                throw new ClassCastException();
            }
            case 14: {
                CanvasScope scope = (CanvasScope)arg;
                return Unit.INSTANCE;
            }
            case 15: {
                CoroutineElement element = (CoroutineElement)arg;
                // Narrows the element: it is returned only when it is a kotlinx.coroutines.b,
                // otherwise null.
                return element instanceof kotlinx.coroutines.b ? element : null;
            }
            case 16: {
                Map.Entry entry = (Map.Entry)arg;
                String key = (String)entry.getKey();
                Object value = entry.getValue();
                // Arrays are expanded with Arrays.toString, so the entry ("ids", [1, 2]) renders
                // as "ids : [1, 2]". Other values go through string concatenation, where null
                // prints as "null".
                if(value instanceof Object[]) {
                    value = Arrays.toString((Object[])value);
                }

                return key + " : " + value;
            }
            case 17: {
                CanvasScope scope = (CanvasScope)arg;
                return Unit.INSTANCE;
            }
            case 18: {
                // Identity: the argument is returned unchanged.
                return arg;
            }
            case 19: {
                synchronized(GlobalObservers.lock) {
                    List observers = GlobalObservers.observers;
                    // The size is read once under the lock, and each observer is then invoked in
                    // list order with the same argument before the lock is released.
                    int size = observers.size();
                    for(int i = 0; i < size; i++) {
                        ((Function1)observers.get(i)).invoke(arg);
                    }
                }

                return Unit.INSTANCE;
            }
            case 20: {
                SelectionScope scope = (SelectionScope)arg;
                return Unit.INSTANCE;
            }
            case 21: {
                List list = (List)arg;
                return Unit.INSTANCE;
            }
            case 22: {
                PropertiesScope scope = (PropertiesScope)arg;
                return Unit.INSTANCE;
            }
            case 23: {
                ((Long)arg).longValue();
                return Unit.INSTANCE;
            }
            case 24: {
                ((Long)arg).longValue();
                return Unit.INSTANCE;
            }
            case 25: {
                HalfOpenRange range = (HalfOpenRange)arg;
                // Writes "[start, " and passes end with ')' to the helper, giving half-open
                // interval notation.
                return CommonHelpers.appendAndClose(new StringBuilder("[").append(range.start).append(", "), range.end, ')');
            }
            case 26: {
                SemanticsReceiver receiver = (SemanticsReceiver)arg;
                return Unit.INSTANCE;
            }
            case 27: {
                PendingAction action = ((ActionHolder)arg).action;
                // A holder with no pending action is a no-op.
                if(action != null) {
                    action.invoke();
                }

                return Unit.INSTANCE;
            }
            case 28: {
                SemanticsReceiver receiver = (SemanticsReceiver)arg;
                return Unit.INSTANCE;
            }
            default: {
                LocalValueMap locals = (LocalValueMap)arg;
                androidx.compose.runtime.ProvidableCompositionLocal<Context> contextLocal = AndroidCompositionLocals_androidKt.getLocalContext();
                Context context = (Context)LocalReaders.currentValue(locals, contextLocal);
                ScreenDensity density = (ScreenDensity)LocalReaders.currentValue(locals, androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
                EffectSettings settings = (EffectSettings)LocalReaders.currentValue(locals, EffectSettingsLocal.local);
                // Context, density and effect settings are all read from the supplied map. When
                // the settings local holds null, no PlatformEffect is built and null is returned.
                return settings != null ? new PlatformEffect(context, density, settings.primary, settings.secondary) : null;
            }
        }
    }
}
