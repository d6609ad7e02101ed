/*
 * Loads a fixed list of sound files into ManejaEfeitos on a worker thread, handing each file the
 * next integer slot from the shared counter ManejaEfeitos.index. Before each group of related
 * files, the current counter is saved into a named static field of ManejaEfeitos or an entry of
 * its mobs array, so that field holds the slot of the group's first file and a later file's slot
 * is that field plus its position in the group. The whole load runs under ManejaEfeitos.lockLoad,
 * and jahCarregou2 is checked on entry and set only after the last file, so a run that finds it
 * set adds nothing. Slots depend purely on call order: adding, removing or moving a line shifts
 * every marker and slot after it.
 */
package com.cysalia.marcelo.lostminer.utils;

/**
 * Extends Thread so the loading can run off the caller's thread when started with start(); calling
 * run() directly does the same work on the calling thread. The class keeps no instance state, so
 * every instance writes to the same static fields of ManejaEfeitos.
 */
public class ThreadToLoadSound extends Thread {

    /**
     * Returns at once if jahCarregou2 is set. Otherwise it appends 264 slots starting at the
     * current ManejaEfeitos.index, records each group's first slot, prints the final counter and
     * sets the flag.
     */
    @Override
    public void run() {
        // The whole load holds lockLoad, so two threads started together cannot interleave their
        // index++ calls. The second one waits, then finds jahCarregou2 already true and returns.
        synchronized (ManejaEfeitos.lockLoad) {

            // Tested inside the lock so the check and the loading form one step; a repeated run
            // adds no slots and leaves index unchanged.
            if (ManejaEfeitos.jahCarregou2)
                return;

            // digs marks the first of 35 slots added before inicio_step. Six materials of five dig
            // files each come first (hand, dirt, stone, sand, wood and cloth at digs+0, +5, +10,
            // +15, +20 and +25), then five plant files at digs+30 to digs+34. Within each
            // material, files 1 to 4 come first and file 0 last, so digs+4 holds hand0. The "from
            // 0" figures in later comments assume index was 0 on entry.
            ManejaEfeitos.digs = ManejaEfeitos.index;
            // The post-increment passes the current counter as the slot and then advances it by
            // one, so a marker assigned just before a call equals that call's slot. Example: with
            // index at 10, this call gets slot 10 and leaves index at 11.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/hand1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/hand2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/hand3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/hand4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/hand0.ogg");
            // Dirt digging starts at digs+5; from 0 its slots are 5 to 9, with dirt0 at 9.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/dirt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/dirt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/dirt3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/dirt4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/dirt0.ogg");
            // Stone digging takes digs+10 to digs+14, again with stone0 last.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/stone1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/stone2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/stone3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/stone4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/stone0.ogg");
            // Sand digging takes digs+15 to digs+19.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/sand1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/sand2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/sand3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/sand4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/sand0.ogg");
            // Wood digging takes digs+20 to digs+24.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/wood1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/wood2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/wood3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/wood4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/wood0.ogg");
            // Cloth digging takes digs+25 to digs+29, closing the six five-file material groups.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/cloth1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/cloth2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/cloth3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/cloth4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/dig/cloth0.ogg");
            // The four shake files take digs+30 to digs+33 and have no marker of their own; they
            // sit inside the dig block, so their slots move if any dig file above is added or
            // removed.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/plants/shake1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/plants/shake2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/plants/shake3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/plants/shake4.ogg");
            // arb1 takes digs+34, the last slot before inicio_step, also without its own marker.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/plants/arb1.ogg");
            // inicio_step lands at digs+35, after 35 calls since digs was set, which is 35 from 0.
            ManejaEfeitos.inicio_step = ManejaEfeitos.index;
            // The step block has 30 slots. Its first ten, inicio_step+0 to +9, load the same five
            // dirt files twice in the same order 1, 3, 2, 4, 0, so a slot and the one five after
            // it play the same file. Stone follows at +10 in that same 1, 3, 2, 4, 0 order.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/dirt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/dirt3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/dirt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/dirt4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/dirt0.ogg");
            // Second copy of the dirt step set, at inicio_step+5 to +9. Each call here still takes
            // its own slot even though the paths repeat.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/dirt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/dirt3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/dirt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/dirt4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/dirt0.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/stone1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/stone3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/stone2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/stone4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/stone0.ogg");
            // Sand, wood and cloth steps, at inicio_step+15, +20 and +25, use the order 1, 2, 3,
            // 4, 0 rather than the 1, 3, 2, 4, 0 of dirt and stone. The same offset within a
            // material therefore maps to a differently numbered file depending on the material.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/sand1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/sand2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/sand3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/sand4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/sand0.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/wood1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/wood2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/wood3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/wood4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/wood0.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/cloth1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/cloth2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/cloth3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/cloth4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/cloth0.ogg");
            // inicio_plantas follows the 30 step slots, so it equals inicio_step+30, or 65 from 0;
            // its two fall files take that slot and the next.
            ManejaEfeitos.inicio_plantas = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/plants/fall1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/plants/fall2.ogg");
            // From here each marker is the previous marker plus the size of the group before it.
            // pick follows the two fall files at inicio_plantas+2, which is 67 from 0, and heads
            // two pick files.
            ManejaEfeitos.pick = ManejaEfeitos.index; //outros sons:
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/pick1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/pick2.ogg");
            // bau, porta and forno each head two slots, with the open file at the marker and the
            // close file at marker+1. From 0 they land on 69, 71 and 73.
            ManejaEfeitos.bau = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/chest_open.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/chest_close.ogg");
            ManejaEfeitos.porta = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/door_open.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/door_close.ogg");
            ManejaEfeitos.forno = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/furnace_open.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/furnace_close.ogg");
            // bed, quebra, shears and playerhurt are single-slot groups, each one past the
            // previous: 75, 76, 77 and 78 from 0.
            ManejaEfeitos.bed = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/bed1.ogg");
            ManejaEfeitos.quebra = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/break.ogg");
            ManejaEfeitos.shears = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/sheep/shears.ogg");
            ManejaEfeitos.playerhurt = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/player/hurt1.ogg");
            // playereat heads three slots, eat1 to eat3 at 79 to 81 from 0, so playerstair lands
            // three later at 82.
            ManejaEfeitos.playereat = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/player/eat1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/player/eat2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/player/eat3.ogg");
            ManejaEfeitos.playerstair = ManejaEfeitos.index;
            // Unlike the other numbered groups, stair0 comes first here at playerstair+0, with
            // stair1 at playerstair+1.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/stair0.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/step/stair1.ogg");
            // playerdrink heads three slots and playerburp two, giving 84 and 87 from 0;
            // playerdeath then lands at 89 and playerair at 90.
            ManejaEfeitos.playerdrink = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/player/drink1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/player/drink2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/player/drink3.ogg");
            ManejaEfeitos.playerburp = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/player/burp1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/player/burp2.ogg");
            ManejaEfeitos.playerdeath = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/player/death.ogg");
            ManejaEfeitos.playerair = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/player/air.ogg");
            //seguido de Mobs
            ManejaEfeitos.mobs[0] = ManejaEfeitos.index;
            // mobs[0], set just above, takes the slot after playerair, 91 from 0. The first four
            // mob groups use nine slots each in one layout: say1 to say4 at +0 to +3, hurt1 and
            // hurt2 at +4 and +5, babysay1 and babysay2 at +6 and +7, and babyhurt1 at +8.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/chicken/say1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/chicken/say2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/chicken/say3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/chicken/say4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/chicken/hurt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/chicken/hurt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/chicken/babysay1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/chicken/babysay2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/chicken/babyhurt1.ogg");
            // mobs[1] is mobs[0]+9, or 100 from 0. The cow files repeat the nine-slot layout, so
            // each offset names the same kind of file as for mobs[0].
            ManejaEfeitos.mobs[1] = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/cow/say1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/cow/say2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/cow/say3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/cow/say4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/cow/hurt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/cow/hurt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/cow/babysay1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/cow/babysay2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/cow/babyhurt1.ogg");
            // mobs[2] is 109 from 0 and mobs[3] below is 118, again nine apart with the same
            // layout.
            ManejaEfeitos.mobs[2] = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/pig/say1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/pig/say2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/pig/say3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/pig/say4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/pig/hurt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/pig/hurt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/pig/babysay1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/pig/babysay2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/pig/babyhurt1.ogg");
            ManejaEfeitos.mobs[3] = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/sheep/say1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/sheep/say2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/sheep/say3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/sheep/say4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/sheep/hurt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/sheep/hurt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/sheep/babysay1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/sheep/babysay2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/sheep/babyhurt1.ogg");
            // From mobs[4] on, groups have eight slots. They keep the say and hurt offsets +0 to
            // +5, then put attack1 and attack2 at +6 and +7 in place of the baby files. mobs[4] is
            // mobs[3]+9, 127 from 0.
            ManejaEfeitos.mobs[4] = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/zombie/say1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/zombie/say2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/zombie/say3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/zombie/say4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/zombie/hurt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/zombie/hurt2.ogg");
            // Offsets +6 and +7 hold attack files here, whereas in mobs[0] to mobs[3] they hold
            // babysay files. The same offset therefore means a different file depending on which
            // entry of mobs it is added to.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/zombie/attack1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/zombie/attack2.ogg");
            // mobs[5] is mobs[4]+8, 135 from 0. Each following entry up to mobs[13] adds eight
            // more: 143, 151, 159, 167, 175, 183, 191 and 199.
            ManejaEfeitos.mobs[5] = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/skeleton/say1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/skeleton/say2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/skeleton/say3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/skeleton/say4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/skeleton/hurt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/skeleton/hurt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/skeleton/attack1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/skeleton/attack2.ogg");
            ManejaEfeitos.mobs[6] = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/native/say1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/native/say2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/native/say3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/native/say4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/native/hurt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/native/hurt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/native/attack1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/native/attack2.ogg");
            ManejaEfeitos.mobs[7] = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/demon/say1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/demon/say2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/demon/say3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/demon/say4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/demon/hurt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/demon/hurt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/demon/attack1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/demon/attack2.ogg");
            ManejaEfeitos.mobs[8] = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/slime/say1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/slime/say2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/slime/say3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/slime/say4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/slime/hurt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/slime/hurt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/slime/attack1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/slime/attack2.ogg");
            ManejaEfeitos.mobs[9] = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/goblin/say1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/goblin/say2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/goblin/say3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/goblin/say4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/goblin/hurt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/goblin/hurt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/goblin/attack1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/goblin/attack2.ogg");
            ManejaEfeitos.mobs[10] = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/spider/say1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/spider/say2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/spider/say3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/spider/say4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/spider/hurt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/spider/hurt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/spider/attack1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/spider/attack2.ogg");
            ManejaEfeitos.mobs[11] = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/snake/say1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/snake/say2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/snake/say3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/snake/say4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/snake/hurt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/snake/hurt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/snake/attack1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/snake/attack2.ogg");
            ManejaEfeitos.mobs[12] = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/lizard/say1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/lizard/say2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/lizard/say3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/lizard/say4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/lizard/hurt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/lizard/hurt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/lizard/attack1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/lizard/attack2.ogg");
            // Writing index 13 needs the mobs array to hold at least 14 entries. Otherwise this
            // line throws ArrayIndexOutOfBoundsException, the lock is released and jahCarregou2
            // stays false.
            ManejaEfeitos.mobs[13] = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/orc/say1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/orc/say2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/orc/say3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/orc/say4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/orc/hurt1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/orc/hurt2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/orc/attack1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/orc/attack2.ogg");
            //OUTROS:
            ManejaEfeitos.coins = ManejaEfeitos.index;
            // coins, set just above, equals mobs[13]+8, which is 207 from 0. coin1 to coin3 take
            // coins+0 to +2, and coin_full takes coins+3.
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/coin1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/coin2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/coin3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/coin_full.ogg");
            // buy_sounds heads two slots, buy at the marker and fault at marker+1 (211 and 212
            // from 0). offer, jetpack and achievement follow at 213, 214 and 216, since jetpack
            // holds two files.
            ManejaEfeitos.buy_sounds = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/buy.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/fault.ogg");
            ManejaEfeitos.offer = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/offer.ogg");
            ManejaEfeitos.jetpack = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/jetpack1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/jetpack2.ogg");
            ManejaEfeitos.achievement = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/achievement.ogg");
            // water heads ten liquid slots: splash and splash2 at +0 and +1, swim1 to swim4 at +2
            // to +5, bubbles1 and bubbles2 at +6 and +7, smallsplash at +8 and the water file at
            // +9. With water at 217 from 0, lixo lands at 227.
            ManejaEfeitos.water = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/liquid/splash.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/liquid/splash2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/liquid/swim1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/liquid/swim2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/liquid/swim3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/liquid/swim4.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/liquid/bubbles1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/liquid/bubbles2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/liquid/smallsplash.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/liquid/water.ogg");
            ManejaEfeitos.lixo = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/trash.ogg");
            // lvlup through bodyhit are ten single-slot markers in a row, each one more than the
            // last: 228 to 237 from 0.
            ManejaEfeitos.lvlup = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/lvlup.ogg");
            // arrow1 and arrow2 get separate markers even though they are adjacent, so arrow2
            // equals arrow1+1 only while no call is placed between them.
            ManejaEfeitos.arrow1 = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/arrow1.ogg");
            ManejaEfeitos.arrow2 = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/arrow2.ogg");
            ManejaEfeitos.bows = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/bows.ogg");
            ManejaEfeitos.bowp = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/bowp.ogg");
            ManejaEfeitos.bown = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/bown.ogg");
            ManejaEfeitos.throw1 = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/throw1.ogg");
            ManejaEfeitos.egghit = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/egghit.ogg");
            ManejaEfeitos.groundhit = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/hitground1.ogg");
            ManejaEfeitos.bodyhit = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/bodyimpact.ogg");
            // rod and anvil each head three slots, so anvil is rod+3 and expl is anvil+3: 238, 241
            // and 244 from 0.
            ManejaEfeitos.rod = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/rod1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/rod2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/rod3.ogg");
            ManejaEfeitos.anvil = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/anvil1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/anvil2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/anvil3.ogg");
            ManejaEfeitos.expl = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/explosion.ogg");
            // tnt_on, photo and milk take 245, 246 and 247 from 0; milk heads two files, so pinta
            // lands at 249.
            ManejaEfeitos.tnt_on = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/tnton.ogg");
            ManejaEfeitos.photo = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/photo.ogg");
            ManejaEfeitos.milk = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/milk1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/milk2.ogg");
            ManejaEfeitos.pinta = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/pinta.ogg");
            // breakbox heads two slots that load the files under sounds/other, which are separate
            // from the dig hand files at digs+0 to +4. bad follows at breakbox+2, 252 from 0.
            ManejaEfeitos.breakbox = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/hand1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/hand2.ogg");
            ManejaEfeitos.bad = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/denied.ogg");
            // fly1 and fly2 are separate single-slot markers, 253 and 254 from 0, rather than one
            // marker heading two files.
            ManejaEfeitos.fly1 = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/ostrich/fly1.ogg");
            ManejaEfeitos.fly2 = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/ostrich/fly2.ogg");
            // queima's slot loads the same path as pinta's slot. The two markers differ (255 and
            // 249 from 0) while pointing at the same file.
            ManejaEfeitos.queima = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/pinta.ogg");
            // rain takes 256 from 0. thunder then heads four slots, thunder1 to thunder4 at +0 to
            // +3, so wolf lands at thunder+4, which is 261.
            ManejaEfeitos.rain = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/weather/rain.ogg");
            ManejaEfeitos.thunder = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/weather/thunder1.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/weather/thunder2.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/weather/thunder3.ogg");
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/weather/thunder4.ogg");
            ManejaEfeitos.wolf = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/mob/werewolf/say1.ogg");
            // teleportin and teleportout take the last two slots, 262 and 263 from 0.
            ManejaEfeitos.teleportin = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/teleport_in.ogg");
            ManejaEfeitos.teleportout = ManejaEfeitos.index;
            ManejaEfeitos.addSound(ManejaEfeitos.index++, "sounds/other/teleport_out.ogg");
            // Prints the counter after the last call, which is the entry value plus 264, since
            // this method adds 264 slots in total; from 0 it prints 264. Adding or removing a call
            // changes this printed number by the same amount.
            System.out.println("ATUALIZE SIZE SOUNDPOOLMAP " + ManejaEfeitos.index);
            // Set last and still under the lock, so no other run of this method can see true
            // before every slot is assigned. If any call above throws, this line is not reached,
            // the flag stays false and index keeps the value it had reached, so a later run would
            // number from there.
            ManejaEfeitos.jahCarregou2 = true;
        }
    }
}
