package quarinix.chatalerts.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Unlike the client mixin, this has no Environment annotation, so nothing limits it to one side.
 */
@Mixin(MinecraftServer.class)
public class ExampleMixin {

	// Injects at the head of MinecraftServer's "method_3735"; the handler currently does nothing.
	@Inject(
			at = @At("HEAD"),
			method = "method_3735"
	)
	private void init(CallbackInfo info) {
	}
}
