/*
 * Manages two fixed pools of 16 small sprites, blood drops and water drops, that burst from a
 * point and fade away. splat and splatWater take slots from a ring index, place the sprites and
 * give each a sideways force and an upward kick. atualiza is fed dt each frame; it moves every
 * visible particle, decays its forces, fades and shrinks it, and hides it when its life counter
 * reaches zero. The on-counters track live particles per pool, and temOn reports whether either
 * pool has any. Both pools share lastSig, so left and right alternate across blood and water
 * bursts.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureInfo;
import com.threed.jpct.TextureManager;

public class GotaSangue
{
    /**
     * Size of each pool (16). It is the array length, the cap on live particles and the point
     * where the ring index wraps.
     */
    private int num_part;

    /**
     * Divisor of the life decrement in atualiza; at 1.0, each unit of dt removes 10 from a
     * particle's life counter.
     */
    private float tempo_de_duracao;

    /**
     * Count of visible blood drops. splat raises it and atualiza lowers it on expiry; new spawns
     * stop while it equals num_part.
     */
    public int particulas_on1 = 0;

    /**
     * Ring index of the next blood slot splat reuses; it wraps to 0 after num_part - 1.
     */
    private int livreatual1 = 0;

    public int particulas_on2 = 0;

    private int livreatual2 = 0;

    public Object3D[] particulas1, particulas2;

    /**
     * Per-slot forces, indexed like the sprite arrays; atualiza applies them and decays them
     * toward zero.
     */
    public float[] forcax1, forcax2, forcay1, forcay2;

    /**
     * Per-slot life counter that also drives transparency and scale. Blood starts at 12 and water
     * at 7, and the particle is hidden once its counter reaches 0.
     */
    private float[] transp1, transp2;

    /**
     * Sign of the next particle's horizontal force, flipped before every spawn so that successive
     * drops fly to opposite sides.
     */
    private int lastSig;

    /**
     * Texture id cached by setUniColorTexture.
     */
    private int texID;

    public GotaSangue()
    {
        lastSig = 1;
        num_part = 16;
        tempo_de_duracao = 1.0f;

        /** sangue */

        particulas1 = new Object3D[num_part];
        forcax1 = new float[num_part];
        forcay1 = new float[num_part];
        transp1 = new float[num_part];

        for (int j = 0; j < num_part; j++)
        {
            // Every particle is created, built and hidden up front, so spawning only moves and
            // shows objects that already exist.
            particulas1[j] = criaParticula();
            particulas1[j].setTransparency(10);
            forcax1[j] = 0.0f;
            forcay1[j] = 0.0f;
            transp1[j] = 12.0f;
            particulas1[j].build(true);
            particulas1[j].setVisibility(false);
        }

        /** aguas */

        particulas2 = new Object3D[num_part];
        forcax2 = new float[num_part];
        forcay2 = new float[num_part];
        transp2 = new float[num_part];

        for (int j = 0; j < num_part; j++)
        {
            particulas2[j] = criaParticula2();
            particulas2[j].setTransparency(7);
            forcax2[j] = 0.0f;
            forcay2[j] = 0.0f;
            // Water starts at life 7, already under the fade threshold of 8, so it fades and
            // shrinks from its first update; blood stays solid until its life falls from 12 to 8.
            transp2[j] = 7.0f;
            particulas2[j].build(true);
            particulas2[j].setVisibility(false);
        }
    }

    private Object3D criaParticula()
    {
        Object3D part = SpriteAux.criaSprite(2f, 2f);
        part.setTexture("bloodcolor");
        return part;
    }

    private Object3D criaParticula2()
    {
        Object3D part = SpriteAux.criaSprite(2f, 2f);

        // The water sprite samples a single texel of the "anim" texture, so it draws as one flat
        // color.
        setUniColorTexture(part, "anim", 76, 20);
        return part;
    }

    public void splat(float x, float y, boolean longe)
    {
        // explode o sangue...

        if (GameConfigs.showBlood)
        {
            int nump;

            if (longe == true)
            {
                // Far hits spawn 1 to 3 drops (random in [1,4), truncated); near hits always spawn
                // 4.
                nump = (int) (Math.random() * 3 + 1);
            }
            else
            {
                nump = 4;
            }

            for (int j = 0; j < nump; j++)
            {

                // Once num_part drops are live, the remaining loop passes spawn nothing.
                if (particulas_on1 < num_part)
                {
                    if (lastSig == 1)
                    {
                        lastSig = -1;
                    }
                    else
                    {
                        lastSig = 1;
                    }

                    particulas1[livreatual1].clearTranslation();
                    particulas1[livreatual1].clearRotation();
                    particulas1[livreatual1].translate(x, y, -10.0f);
                    if (longe == false)
                    {
                        particulas1[livreatual1].setScale(0.8f);
                    }
                    else
                    {
                        particulas1[livreatual1].setScale(0.5f);
                    }

                    particulas1[livreatual1].rotateZ((float) (Math.random() * Math.PI));
                    particulas1[livreatual1].setVisibility(true);

                    particulas_on1++;

                    // The horizontal force has magnitude 4 to 9, with its sign from lastSig. The
                    // vertical force is -7.2 to -12, an upward kick in jPCT's y-down space that
                    // the drift in atualiza wears off.
                    forcax1[livreatual1] = (float) (lastSig * (4 + 5 * Math.random()));
                    forcay1[livreatual1] = -12.0f * (float) (0.6f + 0.4f * Math.random());

                    livreatual1++;
                    if (livreatual1 >= num_part)
                    {
                        livreatual1 = 0;
                    }
                }
            }
        }
    }

    public void splatWater(float x, float y, boolean longe)
    {
        // explode a agua...

        int nump;

        if (longe == true)
        {
            // Far splashes spawn 2 or 3 drops; near splashes spawn 2 to 5.
            nump = (int) (2 + 2 * Math.random());
        }
        else
        {
            nump = (int) (2 + 4 * Math.random());
        }

        for (int j = 0; j < nump; j++)
        {

            if (particulas_on2 < num_part)
            {
                if (lastSig == 1)
                {
                    lastSig = -1;
                }
                else
                {
                    lastSig = 1;
                }

                particulas2[livreatual2].clearTranslation();
                particulas2[livreatual2].clearRotation();
                particulas2[livreatual2].translate(x, y, -10.0f);
                if (longe == false)
                {
                    particulas2[livreatual2].setScale(0.5f);
                }
                else
                {
                    particulas2[livreatual2].setScale(0.3f);
                }

                particulas2[livreatual2].rotateZ((float) (Math.random() * Math.PI));
                particulas2[livreatual2].setVisibility(true);

                particulas_on2++;

                forcax2[livreatual2] = (float) (lastSig * (4 + 5 * Math.random()));
                if (longe == false)
                {
                    forcay2[livreatual2] = -12.0f * (float) (0.6f + 0.4f * Math.random());
                }
                else
                {
                    // Far splashes get a weaker upward kick, from -4.2 to -7.
                    forcay2[livreatual2] = -7.0f * (float) (0.6f + 0.4f * Math.random());
                }

                livreatual2++;
                if (livreatual2 >= num_part)
                {
                    livreatual2 = 0;
                }
            }
        }

    }

    public void atualiza(float dt)
    {
        // Every slot is scanned on each call. The on-counters skip a whole pool only when it has
        // no live particles, and visibility picks out the live slots.
        for (int part = 0; part < num_part; part++)
        {
            // particulas 1 -> sangue
            if (particulas_on1 > 0)
            {
                // With tempo_de_duracao at 1.0, a blood drop starts fading after 0.4 total dt and
                // hides after 1.2; a water drop hides after 0.7.
                if (particulas1[part].getVisibility())
                {
                    // atualiza o tempo de vida

                    transp1[part] -= (dt / tempo_de_duracao) * 10;

                    // trata posicao da particula de acordo com a forca aplicada

                    particulas1[part].translate(0, (20 * dt), 0);
                    // After a fixed downward drift of 20*dt, the particle moves by 2 times its
                    // horizontal force and 4 times its vertical force per unit of dt.
                    particulas1[part].translate(forcax1[part] * 2 * dt, forcay1[part] * 4 * dt, 0);
                    // Each force steps toward zero by a fixed amount per call, 8*dt horizontally
                    // and 20*dt vertically. A step larger than the remaining value flips the
                    // force's sign.
                    if (forcax1[part] > 0.0f)
                    {
                        forcax1[part] -= 8 * dt;
                    }
                    else if (forcax1[part] < 0.0f)
                    {
                        forcax1[part] += 8 * dt;
                    }
                    if (forcay1[part] > 0.0f)
                    {
                        forcay1[part] -= (20 * dt);
                    }
                    else if (forcay1[part] < 0.0f)
                    {
                        forcay1[part] += (20 * dt);
                    }

                    // ajusta a transparencia da particula e lhe da um angulo
                    // aleatorio

                    if (transp1[part] <= 8.0f)
                    {
                        // Life 8 gives transparency 8 and scale 8/12≈0.67; life 3 gives
                        // transparency 3 and scale 0.25. The spin turns against the remaining
                        // horizontal force.
                        particulas1[part].setTransparency((int) (transp1[part]));
                        float nsize = (transp1[part] / 12.0f);
                        // The 0.1 floor only applies once life is at or below zero, just before
                        // the particle is hidden below.
                        if (nsize <= 0.00f)
                        {
                            nsize = 0.1f;
                        }
                        particulas1[part].setScale(nsize);
                        float dirrot = 0.2f;
                        if (forcax1[part] > 0.0f)
                        {
                            dirrot *= -1;
                        }
                        particulas1[part].rotateZ(dirrot);
                    }

                    // gota atingiu o tempo de vida
                    if (transp1[part] <= 0.0f)
                    {
                        // Life and transparency are reset here because splat does not reset them
                        // when it reuses the slot.
                        particulas1[part].setVisibility(false);
                        particulas1[part].setTransparency(10);
                        particulas_on1--;
                        transp1[part] = 12.0f;
                    }
                }
            }

            // particulas 2 -> agua
            if (particulas_on2 > 0)
            {
                if (particulas2[part].getVisibility())
                {
                    // atualiza tempo de vida

                    transp2[part] -= (dt / tempo_de_duracao) * 10;

                    // atualiza posicao da particula de acordo com a forca

                    particulas2[part].translate(0, (20 * dt), 0);
                    particulas2[part].translate(forcax2[part] * 2 * dt, forcay2[part] * 4 * dt, 0);
                    if (forcax2[part] > 0.0f)
                    {
                        forcax2[part] -= 8 * dt;
                    }
                    else if (forcax2[part] < 0.0f)
                    {
                        forcax2[part] += 8 * dt;
                    }
                    if (forcay2[part] > 0.0f)
                    {
                        forcay2[part] -= (20 * dt);
                    }
                    else if (forcay2[part] < 0.0f)
                    {
                        forcay2[part] += (20 * dt);
                    }

                    // ajusta a transparencia e inclinacao da particula

                    if (transp2[part] <= 8.0f)
                    {
                        particulas2[part].setTransparency((int) (transp2[part]));
                        float nsize = (transp2[part] / 12.0f);
                        if (nsize <= 0.00f)
                        {
                            nsize = 0.1f;
                        }
                        particulas2[part].setScale(nsize);
                        float dirrot = 0.2f;
                        if (forcax2[part] > 0.0f)
                        {
                            dirrot *= -1;
                        }
                        particulas2[part].rotateZ(dirrot);
                    }

                    // mas se o tempo de vida da particula passou ela some

                    if (transp2[part] <= 0.0f)
                    {
                        particulas2[part].setVisibility(false);
                        // Water slots reset to their own starting value of 7.
                        particulas2[part].setTransparency(7);
                        particulas_on2--;
                        transp2[part] = 7.0f;
                    }
                }
            }
        }

    }

    private void setUniColorTexture(Object3D obj, String nometex, int xi, int yi)
    {
        // Pixel coordinates xi and yi become normalized texture coordinates, for example xi=76 on
        // a 256-wide texture gives ≈0.30. Because all three vertices get the same point, each
        // polygon samples one texel.
        texID = TextureManager.getInstance().getTextureID(nometex);
        Texture tex = TextureManager.getInstance().getTexture(nometex);
        float textSizeX = tex.getWidth();
        float textSizeY = tex.getHeight();
        float pw = xi / textSizeX;
        float ph = yi / textSizeY;
        obj.setTexture(nometex);

        PolygonManager polyMan = obj.getPolygonManager();
        int maxpolys = polyMan.getMaxPolygonID();
        // Polygon ids 0 to 3 all receive the same single-texel mapping.
        for (int i = 0; i < maxpolys; i++)
        {
            TextureInfo ti = null;
            if (i == 0 || i == 1)
            {
                ti = new TextureInfo(texID, pw, ph, pw, ph, pw, ph);
            }
            if (i == 2 || i == 3)
            {
                ti = new TextureInfo(texID, pw, ph, pw, ph, pw, ph);
            }
            polyMan.setPolygonTexture(i, ti);
        }
    }

    /**
     * True while either pool still has a live particle.
     */
    public boolean temOn()
    {
        if (particulas_on1 != 0 || particulas_on2 != 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
