// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class ServerPlayer extends Player {
    private final ServerLevel level;
    public BlockPos lookAt;

    public ServerPlayer(String name, ServerLevel level) { super(name); this.level = level; }

    public ServerLevel level() { return level; }

    /**
     * Ignores its arguments; hits lookAt if any block is there.
     */
    public HitResult pick(double range, float partialTick, boolean fluids) {
        return lookAt != null && !level.isEmptyBlock(lookAt) ? new BlockHitResult(lookAt) : new HitResult();
    }
}
