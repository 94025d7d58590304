/*
 * Client-side mixin that hooks the start of method_1514 in class_310, running a handler that
 * receives only the CallbackInfo and lets the original method continue unchanged.
 */
package quarinix.chatalerts.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fabric's Environment annotation limits this mixin class to the client environment.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class ExampleClientMixin {

    // Injects at the head of "method_1514"; the handler currently does nothing.
    @Inject(
            at = @At("HEAD"),
            method = "method_1514"
    )
    private void init(CallbackInfo info) {
    }
}
