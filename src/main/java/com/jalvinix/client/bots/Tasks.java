/*
 * Defines the bot's short, single-purpose actions, each a Task subclass whose tick is called with
 * the bot and its own player and returns true once the action is finished or abandoned. Ticks
 * never act on the world directly: they aim through bot.aim, set input flags or request clicks
 * through bot.in, and select an item role with bot.hold, which most tasks need to succeed before
 * acting. A failed hold usually ends a task only after age exceeds 10, leaving time for the
 * switch. Tasks that put something into the world report it back through placed, ownWebs or
 * pearled.
 */
package com.jalvinix.client.bots;

import java.util.function.Predicate;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

final class Tasks {
	abstract static class Task {
		final String label;
		final int priority;
		final int timeout;
		/**
		 * Read by subclasses to give up after a number of ticks but never advanced in this file;
		 * timeout and priority are only stored here.
		 */
		int age;

		Task(String label, int priority, int timeout) {
			this.label = label;
			this.priority = priority;
			this.timeout = timeout;
		}

		/**
		 * Returning true means done or given up; false asks to be ticked again, and subclasses
		 * keep progress fields between such calls.
		 */
		abstract boolean tick(Bot bot, class_1657 self);
	}

	// Raises the shield towards an incoming arrow.
	static final class ArrowBlock extends Task {
		ArrowBlock(int priority) {
			super("Shield: arrow!", priority, 40);
		}

		@Override
		boolean tick(Bot bot, class_1657 self) {
			class_1665 arrow = bot.incomingArrow(self);
			// Ends as soon as there is no incoming arrow or the shield is not ready, which stops
			// holding use.
			if (arrow == null || !bot.shieldReady(self)) return true;
			bot.aim.point(arrow.method_73189());
			class_1799 main = self.method_6047();
			// the main-hand item would be used instead of the shield: switch to the sword first
			if (!main.method_7960() && !main.method_31573(class_3489.field_42612) && !bot.hold(Kit.Role.SWORD)) {
				// With a sword in the hotbar, keeps waiting for the switch; with none (hotbar
				// returns a negative slot), gives up, since the main-hand item would be used
				// instead.
				return Kit.hotbar(self.method_31548(), Kit.Role.SWORD) < 0;
			}
			bot.in.use = true;
			bot.in.sprint = false;
			return false;
		}
	}

	// Hits a blocking target with the axe to disable their shield.
	static final class AxeHit extends Task {
		AxeHit(int priority) {
			super("Axe: breaking shield", priority, 30);
		}

		@Override
		boolean tick(Bot bot, class_1657 self) {
			class_1657 target = bot.target;
			// Ends once the target is no longer blocking, whether or not this task swung.
			if (target == null || !Kit.blocking(target)) return true;
			bot.fightMove(self, target, 2.4);
			if (!bot.hold(Kit.Role.AXE)) return age > 10;
			// Swings once only when the crosshair is on the target, no item is in use and the
			// host's miss time has run out, then marks the target's shield as down for the next 6
			// ticks.
			if (bot.crosshairOn(target) && !self.method_6115() && bot.host.missTime() <= 0) {
				bot.in.clickAttack();
				bot.shieldDownUntil = bot.now + 6;
				bot.doing = "Axe tap";
				return true;
			}
			return false;
		}
	}

	// Breaks the covering block (tagged, or a cobweb) while it keeps us from hitting the target.
	static final class BreakCover extends Task {
		private final class_2338 block;
		private boolean started;

		BreakCover(class_2338 block, String label, int priority) {
			super(label, priority, 40);
			this.block = block;
		}

		@Override
		boolean tick(Bot bot, class_1657 self) {
			class_1657 target = bot.target;
			class_2680 state = self.method_73183().method_8320(block);
			// Ends when there is no target or the block is no longer tagged or a cobweb, for
			// example once it has been mined out.
			if (target == null || !state.method_26164(class_3481.field_15503) && !state.method_27852(class_2246.field_10343)) return true;
			// Also ends once the target can be hit directly: crosshair already on them, or within
			// method_55755 reach with a clear shot.
			if (bot.crosshairOn(target) || Bot.reach(self, target) <= self.method_55755() && Nav.clearShot(self, target)) return true;
			bot.aim.point(class_243.method_24953(block));
			// Waits for the sword while one is in the hotbar; without one it mines with whatever
			// is held.
			if (Kit.hotbar(self.method_31548(), Kit.Role.SWORD) >= 0 && !bot.hold(Kit.Role.SWORD)) return false;
			if (!self.method_6115() && bot.host.crosshair() instanceof class_3965 h
					&& h.method_17783() == class_239.class_240.field_1332 && h.method_17777().equals(block)) {
				// The click fires only on the first tick the block is under the crosshair; later
				// ticks just hold attack.
				if (!started) bot.in.clickAttack();
				started = true;
				bot.in.attack = true;
			}
			return false;
		}
	}

	static final class Consume extends Task {
		private final Kit.Role role;
		private boolean using;
		private boolean clicked;

		Consume(Kit.Role role, String label, int priority) {
			super(label, priority, 70);
			this.role = role;
		}

		@Override
		boolean tick(Bot bot, class_1657 self) {
			if (bot.target != null) bot.fightMove(self, bot.target, -1);
			// Eating means the item in use matches this role, so using an unrelated item does not
			// count.
			boolean eating = self.method_6115() && Kit.is(self.method_6030(), role);
			// using is set once eating has been seen, so eating stopping afterwards means the item
			// was consumed or interrupted.
			if (using && !eating) return true;
			// under threat, give up if more use ticks than this are still left
			int abortAbove = role == Kit.Role.GAPPLE ? 32 : 8;
			// Under threat, and only after the reaction time has passed, quits unless almost done:
			// a gapple with 40 use ticks left is abandoned, one with 20 left is finished.
			if (bot.threat && age > bot.cfg.speed().reactTicks && (!eating || self.method_6014() > abortAbove)) return true;
			if (!bot.hold(role)) return age > 10;
			// Another item is in use; waits rather than clicking over it.
			if (self.method_6115() && !eating) return false;
			bot.in.use = true;
			bot.in.sprint = false;
			if (eating) {
				using = true;
			} else if (!clicked) {
				// Clicks only once; following ticks just hold use until eating is seen.
				bot.in.clickUse();
				clicked = true;
			}
			return false;
		}
	}

	static final class Throw extends Task {
		private final Kit.Role role;
		private final float yaw;
		private final float pitch;
		private final float minHp;
		private final boolean escape;
		private final Predicate<class_243> goal;
		private int settled;

		Throw(Kit.Role role, float yaw, float pitch, String label, int priority,
			float minHp, boolean escape, Predicate<class_243> goal) {
			super(label, priority, 30);
			this.role = role;
			this.yaw = yaw;
			this.pitch = pitch;
			this.minHp = minHp;
			this.escape = escape;
			this.goal = goal;
		}

		@Override
		boolean tick(Bot bot, class_1657 self) {
			boolean pearl = role == Kit.Role.PEARL;
			if (!pearl && bot.target != null) bot.fightMove(self, bot.target, -1);
			bot.aim.rotation(yaw, pitch);
			// Multiplied by 1.6 every tick up to 2200, so a speed of 1000 becomes 1600, then 2200.
			if (pearl) bot.aim.maxSpeed = Math.min(bot.aim.maxSpeed * 1.6f, 2200f);
			if (!bot.hold(role)) return age > 10;
			if (self.method_6115()) return false;
			if (pearl && self.method_7357().method_7904(self.method_6047())) return true;
			// Gives up if the two health values summed fall below minHp.
			if (self.method_6032() + self.method_6067() < minHp) return true;
			if (pearl) {
				// Simulates a throw from the current rotation rather than the requested yaw and
				// pitch, so the check matches where the pearl would really go.
				Pearls.Flight flight = Pearls.land(self, self.method_36454(), self.method_36455(),
					bot.target == null ? null : bot.target.method_5829().method_1014(1.2));
				class_243 landing = flight == null ? null
					: Pearls.safeGround(self.method_73183(), flight.hit());
				if (landing == null || !goal.test(landing)) {
					// Keeps aiming while no safe landing passes goal; settled only counts ticks
					// with aim error under 1, so the task gives up on the fourth such tick.
					return bot.aim.error() < 1.0f && ++settled > 3;
				}
				bot.in.clickUse();
				bot.pearled(flight.ticks(), escape);
				return true;
			}
			// Aim error above 6 resets settled, so the click needs two consecutive well-aimed
			// ticks: settled 1 waits, settled 2 throws.
			if (bot.aim.error() > 6) {
				settled = 0;
				return false;
			}
			if (++settled < 2) return false;
			bot.in.clickUse();
			return true;
		}
	}

	// Pours water to break a fall (mlg), or onto the web we're stuck in or while burning.
	static final class WaterDown extends Task {
		private final boolean mlg;

		WaterDown(String label, int priority, boolean mlg) {
			// A fall allows 60 ticks, a web or fire 25.
			super(label, priority, mlg ? 60 : 25);
			this.mlg = mlg;
		}

		@Override
		boolean tick(Bot bot, class_1657 self) {
			class_2338 feet = class_2338.method_49638(self.method_33571());
			// No web is looked for during a fall; otherwise the block at the feet is checked
			// first, then Nav.webAt.
			class_2338 web = mlg ? null
				: self.method_73183().method_8320(feet).method_27852(class_2246.field_10343) ? feet
				: Nav.webAt(self);
			if (mlg ? self.method_24828() || self.method_5799()
				: !self.method_5809() && web == null || self.method_5799()) return true;
			// A web not at the feet is aimed at its top centre (y + 1); otherwise the bot looks
			// straight down, keeping its yaw.
			if (web != null && !web.equals(feet)) {
				bot.aim.point(new class_243(web.method_10263() + 0.5, web.method_10264() + 1, web.method_10260() + 0.5));
			} else {
				bot.aim.rotation(self.method_36454(), 90);
			}
			if (!bot.hold(Kit.Role.WATER)) return age > 10;
			if (bot.aim.error() > 4) return false;
			class_3965 h = Nav.clip(self, class_3959.class_242.field_1348);
			// Only a block hit on the field_11036 face is accepted.
			if (h.method_17783() != class_239.class_240.field_1332 || h.method_17780() != class_2350.field_11036) return false;
			class_2338 below = class_2338.method_49637(self.method_23317(), self.method_23318() - 0.2, self.method_23321());
			// The hit block must be the web when there is one; with no web, a non-fall pour needs
			// the block 0.2 below the feet, while a fall accepts any block.
			if (web != null ? !h.method_17777().equals(web) : !mlg && !h.method_17777().equals(below)) return false;
			double fall = self.method_23318() - (h.method_17777().method_10264() + 1);
			// During a fall, pours only within max(1.5, 2.5 × downward speed) blocks: at speed 1.0
			// that is 2.5, so 4 blocks up still waits; at 0.4 the 1.5 floor applies.
			if (mlg && fall > Math.max(1.5, -self.method_18798().field_1351 * 2.5)) return false;
			if (self.method_6115()) return false;
			bot.in.clickUse();
			// Reports the water at the block above the hit block.
			bot.placed(h.method_17777().method_10084(), false);
			return true;
		}
	}

	static final class PlaceFluid extends Task {
		private final Kit.Role role;
		private Nav.Spot spot;

		PlaceFluid(Kit.Role role, Nav.Spot spot, String label, int priority) {
			super(label, priority, 25);
			this.role = role;
			this.spot = spot;
		}

		@Override
		boolean tick(Bot bot, class_1657 self) {
			class_1657 target = bot.target;
			// Lava is only poured while the target is in a web; the spot is re-picked each tick
			// and the old one kept only if it still clicks that web, giving up after age 15
			// otherwise.
			if (role == Kit.Role.LAVA) {
				class_2338 web = target == null ? null : Nav.webAt(target);
				if (web == null) {
					bot.doing = "Lava: they're out of the web";
					return true;
				}
				Nav.Spot s = Nav.lavaSpot(self, web);
				if (s != null) spot = s;
				else if (!spot.click().equals(web)) return age > 15;
			}
			if (target != null) bot.fightMove(self, target, bot.spacing(self));
			bot.aim.point(spot.aim());
			if (!bot.hold(role)) return age > 10;
			class_3965 h = Nav.clip(self, class_3959.class_242.field_1348);
			if (!self.method_6115() && h.method_17783() == class_239.class_240.field_1332
					&& h.method_17777().equals(spot.click()) && h.method_17780() == spot.face()) {
				bot.in.clickUse();
				// The fluid lands in the neighbour across the clicked face; true flags it as lava.
				bot.placed(spot.click().method_10093(spot.face()), role == Kit.Role.LAVA);
				return true;
			}
			return false;
		}
	}

	// Drops a cobweb where the target is about to be, or where their pearl lands.
	static final class PlaceWeb extends Task {
		private final boolean landing;
		private class_2338 cell;

		PlaceWeb(int priority, boolean landing) {
			super(landing ? "Web where they land" : "Webbing them", priority, 25);
			this.landing = landing;
		}

		@Override
		boolean tick(Bot bot, class_1657 self) {
			class_1657 target = bot.target;
			if (landing) {
				// Landing mode aims at where the enemy pearl lands and gives up after age 4 if no
				// spot exists there.
				if (target == null || bot.enemyPearlLand == null) return true;
				Nav.Spot spot = Nav.webSpotAt(self, bot.enemyPearlLand, null);
				if (spot == null) return age > 4;
				bot.aim.point(spot.aim());
				bot.aim.flick = true;
				if (!bot.hold(Kit.Role.WEB)) return age > 10;
				class_243 landAt = bot.enemyPearlLand;
				// A 0.6-wide, 1.8-high box standing at the landing point; a cell is accepted only
				// if its box overlaps this box.
				class_238 bubble = new class_238(landAt.field_1352 - 0.3, landAt.field_1351, landAt.field_1350 - 0.3,
					landAt.field_1352 + 0.3, landAt.field_1351 + 1.8, landAt.field_1350 + 0.3);
				return place(bot, self, cell -> new class_238(cell).method_994(bubble));
			}
			if (target == null || Nav.inWeb(target)) return true;
			// Stops if they hit first and are closing at 0.12 or less.
			if (bot.theyHitFirst(self, target) && Bot.closing(self, target) <= 0.12) return true;
			// keep extending from the previous cell while it is still on their way
			Nav.Spot spot = cell != null && onTheirWay(target, cell)
				? Nav.webSpotAt(self, class_243.method_24955(cell), target.method_5829().method_1014(0.05))
				: null;
			if (spot == null) spot = bot.webAhead(self, target,
				2f + Math.min(5f, bot.aim.error() / (bot.aim.maxSpeed / 20f)));
			if (spot == null) return age > 6;
			// Stored before placing so the next tick can extend from this cell.
			cell = spot.click().method_10084();
			bot.aim.point(spot.aim());
			bot.aim.flick = true;
			if (!bot.hold(Kit.Role.WEB)) return age > 10;
			return place(bot, self, c -> onTheirWay(target, c));
		}

		// Whether the target's predicted box crosses the cell within 2 to 16 ticks.
		private static boolean onTheirWay(class_1657 target, class_2338 cell) {
			class_238 at = new class_238(cell);
			for (int n = 2; n <= 16; ++n)
				if (Nav.predicted(target, n).method_994(at)) return true;
			return false;
		}

		/**
		 * Places on a block's field_11036 face under the host crosshair, into the cell above it.
		 */
		private static boolean place(Bot bot, class_1657 self, Predicate<class_2338> ok) {
			if (self.method_6115() || !(bot.host.crosshair() instanceof class_3965 h)
				|| h.method_17783() != class_239.class_240.field_1332 || h.method_17780() != class_2350.field_11036) return false;
			class_2338 cell = h.method_17777().method_10084();
			double dx = cell.method_10263() + 0.5 - self.method_23317(), dz = cell.method_10260() + 0.5 - self.method_23321();
			// Rejects cells failing method_45474, washed away, or less than 1.8 blocks from the
			// bot horizontally: a cell 1 east and 1 north gives 2, below 3.24.
			if (!self.method_73183().method_8320(cell).method_45474() || Nav.washedAway(self.method_73183(), cell)
				|| dx * dx + dz * dz < 3.24 || !ok.test(cell)) return false;
			bot.in.clickUse();
			bot.ownWebs.add(cell);
			// webEvery is scaled by 20 and truncated, so 1.5 gives 30 ticks before the next web.
			bot.nextWeb = bot.now + (int) (bot.cfg.tuning().webEvery * 20);
			bot.doing = "Web down";
			return true;
		}
	}

	static final class Scoop extends Task {
		private final class_2338 pos;
		private int lastClick = -100;

		Scoop(class_2338 pos, String label, int priority) {
			super(label, priority, 60);
			this.pos = pos;
		}

		@Override
		boolean tick(Bot bot, class_1657 self) {
			// Once the fluid at pos fails method_15771, it is dropped from bot.fluids and the task
			// ends.
			if (!self.method_73183().method_8316(pos).method_15771()) {
				bot.fluids.removeIf(f -> f.pos().equals(pos));
				return true;
			}
			if (age > 40) { // taking too long -- forget it
				bot.poured.remove(pos);
				return true;
			}
			class_243 c = class_243.method_24953(pos);
			// Walks towards the fluid, through Nav.safeDir, only while it is further than
			// method_55754 minus 0.5 from the bot.
			if (c.method_1022(self.method_33571()) > self.method_55754() - 0.5) {
				class_243 dir = Nav.safeDir(self, c.field_1352 - self.method_23317(), c.field_1350 - self.method_23321());
				bot.in.walk(dir.field_1352, dir.field_1350);
			}
			bot.aim.point(c);
			bot.aim.flick = true;
			if (!bot.hold(Kit.Role.BUCKET)) return age > 10;
			class_3965 h = Nav.clip(self, class_3959.class_242.field_1345);
			// lastClick limits clicks to one per 4 ticks; its start value of -100 lets the first
			// click through at once.
			if (!self.method_6115() && h.method_17783() == class_239.class_240.field_1332 && h.method_17777().equals(pos) && bot.now - lastClick > 3) {
				bot.in.clickUse();
				lastClick = bot.now;
			}
			return false;
		}
	}

	// Fills a fluid source with water or a cobweb until it is gone.
	static final class Smother extends Task {
		private final Kit.Role tool;
		private final class_2338 fluid;
		private Nav.Spot spot;

		Smother(Kit.Role tool, class_2338 fluid, Nav.Spot spot, String label, int priority) {
			super(label, priority, 25);
			this.tool = tool;
			this.fluid = fluid;
			this.spot = spot;
		}

		@Override
		boolean tick(Bot bot, class_1657 self) {
			if (!self.method_73183().method_8316(fluid).method_15771()) return true;
			// Gives up after 20 ticks and forgets the pour so it can be tried again.
			if (age > 20) {
				bot.poured.remove(fluid);
				return true;
			}
			// The spot is recomputed each tick and the last one kept when none is found; for webs
			// it avoids the target's box grown by 0.05.
			Nav.Spot s = Nav.intoSpot(self, fluid, tool == Kit.Role.WEB && bot.target != null
				? bot.target.method_5829().method_1014(0.05) : null);
			if (s != null) spot = s;
			bot.aim.point(spot.aim());
			bot.aim.flick = true;
			if (!bot.hold(tool)) return age > 10;
			// Water is checked with a ray cast, a web with the host crosshair, which may not be a
			// block hit.
			class_3965 h = tool == Kit.Role.WATER ? Nav.clip(self, class_3959.class_242.field_1348)
				: bot.host.crosshair() instanceof class_3965 ch ? ch : null;
			if (!self.method_6115() && h != null && h.method_17783() == class_239.class_240.field_1332
					&& h.method_17777().equals(spot.click()) && h.method_17780() == spot.face()) {
				bot.in.clickUse();
				// Water is reported as placed at the fluid block itself; a web is recorded as the
				// bot's own.
				if (tool == Kit.Role.WATER) bot.placed(fluid, false);
				else bot.ownWebs.add(fluid);
				return true;
			}
			return false;
		}
	}

	static final class SwapHands extends Task {
		private final Kit.Role role;

		SwapHands(Kit.Role role, String label, int priority) {
			super(label, priority, 15);
			this.role = role;
		}

		@Override
		boolean tick(Bot bot, class_1657 self) {
			// Already in the off hand means nothing to do; otherwise swaps on the same tick the
			// hold succeeds.
			if (Kit.is(self.method_6079(), role)) return true;
			if (!bot.hold(role)) return age > 10;
			bot.in.swapHands();
			return true;
		}
	}

	static final class Inventory extends Task {
		private boolean opened;
		private int wait;
		private int clicks;

		Inventory(int priority) {
			super("Refilling hotbar", priority, 90);
		}

		@Override
		boolean tick(Bot bot, class_1657 self) {
			if (!bot.host.menuOpen()) {
				// With no menu open: done if the inventory was already opened and closed, nothing
				// needs swapping, or there is a threat.
				if (opened || bot.nextSwap() == null || bot.threat) return true;
				// Opens only while on the ground and nearly still (speed squared at most 0.0001),
				// giving up after age 40.
				if (!self.method_24828() || self.method_18798().method_37268() > 1.0E-4) return age > 40;
				bot.in.openInventory();
				bot.ownInventory = true;
				opened = true;
				wait = bot.cfg.speed().reactTicks + 1;
				return false;
			}
			if (!bot.host.inventoryOpen()) return true; // some other menu is open
			// Post-decrement: wait 3 idles three ticks and acts on the fourth.
			if (wait-- > 0) return false;
			// At most 8 clicks per opening, after which the inventory is closed.
			int[] step = clicks < 8 ? bot.nextSwap() : null; // re-plan against the screen we actually see
			if (step == null) {
				bot.host.closeInventory();
				bot.ownInventory = false;
				return true;
			}
			bot.host.inventoryClick(step[0], step[1]);
			clicks++;
			// Each click is followed by 1 + switchTicks ticks, plus 0 or 1 at random.
			wait = 1 + bot.cfg.speed().switchTicks + bot.rng.nextInt(2);
			return false;
		}
	}
}
