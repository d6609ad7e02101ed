package com.cysalia.marcelo.lostminer.menus;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.itens.CraftTable;
import com.cysalia.marcelo.lostminer.itens.Forno;
import com.cysalia.marcelo.lostminer.itens.FornoManager;
import com.cysalia.marcelo.lostminer.itens.Inventory;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

/**
 * Draws the inventory and crafting screens and the item being dragged between them. Box origin 1
 * is the 16-slot inventory, 2 is the crafting grid and its products, and 3 goes through gui1.
 */
public class InventoryGui {
    private boolean contando_item_carregado_eh_box;
    private int contando_item_carregado_id;
    private int contando_posicao_item_carregado;
    private int contando_posicao_item_carregado_dest;

    private int x;
    private int y;

    //colors
    private RGBColor cor_w = new RGBColor(255,255,255);

    // Textures
    private Texture guis = null;
    private Texture blocos = null;
    private Texture itens = null;

    /**
     * Alpha used for everything drawn at full strength; 3 is used for the faint ghost left in a
     * slot.
     */
    private int transpMax = 10;
    private CraftTable craft;
    private Inventory invent;
    /**
     * Item id per inventory slot. pagina_aux[i] true means the id is read through BlocosTipos,
     * false through OtherTipos, and 0 means the slot is empty.
     */
    private int[] pagina;
    private boolean[] pagina_aux;

    // Furnace stuff
    private Forno forno = null;
    private int fornoUpgrade = 0; //inicial
    private boolean sobreCompra = false;

    // ***********
    // Item
    // relacionado
    // ***********
    public boolean carregando_item = false;
    private int item_carregado_id = 0;
    private boolean item_carregado_eh_box = false;
    /**
     * A value of -1 or below that matches no product means nothing is picked. A negative value
     * -(k+1) means crafting product k, so -1 is product 0 and -4 is product 3.
     */
    private int posicao_item_carregado = -1;
    private int box_origem_carregado = -1;

    private int quantidade_item_carregado = 0;

    // item velho durabillity
    private int durabilidade_item_carregado = -1;

    // contando
    private boolean contando = false;
    private boolean jogando_no_lixo = false;
    private int contando_box_origem = 0;

    // NORMALIZADOR
    long time_aux = 0; // MAX 100MS
    private Rectangle r_aux = new Rectangle();

    // Positions
    private int[] boxGrandeXs = new int[16];
    private int[] boxGrandeYs = new int[16];

    /**
     * Indices 7, 8, 10 and 11 are where products 0 to 3 sit when the fade-out is drawn.
     */
    private int[] boxCraftXs = new int[12];
    private int[] boxCraftYs = new int[12];

    /** Standard font */
    private AGLFont glFont;

    private UsualGui gui1;

    private int destWH2;
    private int destWH3;

    private int destWH2_pego;
    private int destWH3_pego;

    private int yoff_blockp;
    private int xoff_blockp;

    private int xoff_pego;

    private int yoff_block;
    private int xoff_block;

    private int destHbarrinha;

    // apenas os alterados
    private int[] boxCraftXs_res;
    private int[] boxCraftYs_res;

    public void blit_craft(FrameBuffer framebuff) {
        boolean ehescada;
        int linha;
        int coluna;
        int alfa;
        int alfa_bloco;
        boolean destaque;

        // Product slots are drawn at the boxCraftXs_res positions, not at boxCraftXs.
        if (craft.n_produtos > 0) {
            for (int i = 0; i < 4; i++) {
                if (craft.has_produto[i] == true) {
                    destaque = false;
                    alfa = 10;

                    // The product being dragged stays in place but fades to alpha 3, decoding
                    // posicao_item_carregado as -(i+1).
                    if (carregando_item && posicao_item_carregado < 0 && posicao_item_carregado * -1 - 1 == i) {
                        destaque = true;
                        alfa = 3;
                    }

                    if (craft.produto_eh_box[i] == false) {
                        if (craft.produto_id[i] != 0) {
                            linha = OtherTipos.getLinha(craft.produto_id[i]);
                            coluna = OtherTipos.getColuna(craft.produto_id[i]);

                                    framebuff.blit(itens, coluna * 16, linha * 16, boxCraftXs_res[i], boxCraftYs_res[i], 16, 16,
                                            destWH2, destWH2, alfa, false);
                        }
                    } else {
                        if (craft.produto_id[i] != 0) {
                            ehescada = (BlocosTipos.ehEscada(craft.produto_id[i]) != 0);

                            linha = BlocosTipos.getLinha(craft.produto_id[i], 1);
                            coluna = BlocosTipos.getColuna(craft.produto_id[i], 1);

                            // Only a product being dragged gets a faded block. Otherwise -1 means
                            // no transparency in jPCT's blit.
                            if (destaque) {
                                alfa_bloco = alfa;
                            } else {
                                alfa_bloco = -1;
                            }

                                    framebuff.blit(blocos, coluna * 16, linha * 16, boxCraftXs_res[i] + xoff_block,
                                            boxCraftYs_res[i] + yoff_block, 16, 16, destWH3, destWH3, alfa_bloco, false);

                            if (ehescada) {
                                        framebuff.blit(guis, 128, 16, boxCraftXs_res[i], boxCraftYs_res[i], 16, 16, destWH2,
                                                destWH2, alfa, false);
                            } else {
                                        framebuff.blit(guis, 128, 0, boxCraftXs_res[i], boxCraftYs_res[i], 16, 16, destWH2,
                                                destWH2, alfa, false);
                            }
                        }
                    }
                }
            }
        }

        // The nine grid cells are drawn only when they hold at least one unit and a nonzero id.
        for (int i = 0; i < 9; i++) {
            if (craft.quantidade[i] > 0) {
                if (craft.pagina_aux[i] == false) {
                    if (craft.pagina[i] != 0) {
                        linha = OtherTipos.getLinha(craft.pagina[i]);
                        coluna = OtherTipos.getColuna(craft.pagina[i]);
                        blitObj(framebuff, i, coluna, linha, craft.pagina[i], craft.quantidade[i], craft.durabilidade[i], 2);
                    }
                } else {
                    if (craft.pagina[i] != 0) {
                        ehescada = (BlocosTipos.ehEscada(craft.pagina[i]) != 0);

                        linha = BlocosTipos.getLinha(craft.pagina[i], 1);
                        coluna = BlocosTipos.getColuna(craft.pagina[i], 1);
                        blitBloco(framebuff, i, coluna, linha, ehescada, craft.quantidade[i], 2);
                    }
                }
            }
        }

        // Carrying item stuff
        if (carregando_item && box_origem_carregado == 2 && quantidade_item_carregado > 1 && posicao_item_carregado >= 0) { //Quantidade maior que 1 pois é esperado que dentro da gui exista pelo menos 1 obj
            if (item_carregado_eh_box == false) {
                if (item_carregado_id != 0) {
                    linha = OtherTipos.getLinha(item_carregado_id);
                    coluna = OtherTipos.getColuna(item_carregado_id);
                    framebuff.blit(itens, coluna * 16, linha * 16, boxCraftXs[posicao_item_carregado], boxCraftYs[posicao_item_carregado], 16, 16,
                            destWH2, destWH2, 3, false);
                }
            } else {
                if (item_carregado_id != 0) {
                    ehescada = BlocosTipos.ehEscada(item_carregado_id) != 0;

                    linha = BlocosTipos.getLinha(item_carregado_id, 1);
                    coluna = BlocosTipos.getColuna(item_carregado_id, 1);
                    framebuff.blit(blocos, coluna * 16, linha * 16, boxCraftXs[posicao_item_carregado] + xoff_block, boxCraftYs[posicao_item_carregado] + yoff_block, 16, 16,
                            destWH3, destWH3, 3, false);

                    if (ehescada) {
                        framebuff.blit(guis, 128, 16, boxCraftXs[posicao_item_carregado], boxCraftYs[posicao_item_carregado], 16, 16, destWH2,
                                destWH2, 3, false);
                    } else {
                        framebuff.blit(guis, 128, 0, boxCraftXs[posicao_item_carregado], boxCraftYs[posicao_item_carregado], 16, 16, destWH2,
                                destWH2, 3, false);
                    }
                }
            }
        }

        // Contando stuff
        if (contando && !jogando_no_lixo && contando_posicao_item_carregado >= 0) {
            int destdstdst = contando_posicao_item_carregado_dest;
            for (int i = 0; i < 2; i++) {
                if (i == 0)
                    destdstdst = contando_posicao_item_carregado_dest;
                else
                    destdstdst = contando_posicao_item_carregado;

                if (contando_item_carregado_eh_box == false) {
                    if (contando_item_carregado_id != 0) {
                        linha = OtherTipos.getLinha(contando_item_carregado_id);
                        coluna = OtherTipos.getColuna(contando_item_carregado_id);
                        framebuff.blit(itens, coluna * 16, linha * 16, boxCraftXs[destdstdst], boxCraftYs[destdstdst], 16, 16,
                                destWH2, destWH2, transpMax, false);
                    }
                } else {
                    if (contando_item_carregado_id != 0) {
                        ehescada = BlocosTipos.ehEscada(contando_item_carregado_id) != 0;

                        linha = BlocosTipos.getLinha(contando_item_carregado_id, 1);
                        coluna = BlocosTipos.getColuna(contando_item_carregado_id, 1);

                            framebuff.blit(blocos, coluna * 16, linha * 16, boxCraftXs[destdstdst] + xoff_block, boxCraftYs[destdstdst] + yoff_block,
                                    16, 16, destWH3, destWH3, -1, false);

                        if (ehescada) {
                            framebuff.blit(guis, 128, 16, boxCraftXs[destdstdst], boxCraftYs[destdstdst], 16, 16, destWH2,
                                    destWH2, transpMax, false);
                        } else {
                                framebuff.blit(guis, 128, 0, boxCraftXs[destdstdst], boxCraftYs[destdstdst], 16, 16, destWH2,
                                        destWH2, transpMax, false);
                        }
                    }
                }
            }
        }
    }

    public void blit_itens(FrameBuffer framebuff) {
        boolean ehescada;
        int linha;
        int coluna;
        for (int i = 0; i < 16; i++) {
            // Leaves out the slot being carried from the inventory and the slot being counted into
            // the trash, so neither shows twice.
            if (!(i == posicao_item_carregado && box_origem_carregado == 1)) {
                if (!(contando && jogando_no_lixo && contando_box_origem == 1 && contando_posicao_item_carregado == i)) {

                    if (pagina_aux[i] == false) {
                        if (pagina[i] != 0) {
                            linha = OtherTipos.getLinha(pagina[i]);
                            coluna = OtherTipos.getColuna(pagina[i]);
                            blitObj(framebuff, i, coluna, linha, pagina[i], invent.quantidade[i], invent.durabilidade[i], 1);
                        }
                    } else {
                        if (pagina[i] != 0) {
                            ehescada = BlocosTipos.ehEscada(pagina[i]) != 0;

                            linha = BlocosTipos.getLinha(pagina[i], 1);
                            coluna = BlocosTipos.getColuna(pagina[i], 1);
                            blitBloco(framebuff, i, coluna, linha, ehescada, invent.quantidade[i], 1);
                        }
                    }
                }
            }
        }
    }

    private void blitBloco(FrameBuffer framebuff, int pos, int coluna, int linha, boolean ehescada, int quantidade, int origem) {
        int x;
        int y;
        // A negative position is a crafting product, which has no grid box, so nothing is drawn.
        if(pos < 0){ //Saida de um coisa
            return;
        }
        if (origem == 1) {
            x = boxGrandeXs[pos];
            y = boxGrandeYs[pos];
        } else {
            x = boxCraftXs[pos];
            y = boxCraftYs[pos];
        }
                // The block is drawn smaller and offset inside the box, then the frame is drawn
                // over it. The frame at guis (128,16) is for ladders and (128,0) for everything
                // else.
                framebuff.blit(blocos, coluna * 16, linha * 16, x + xoff_block, y + yoff_block,
                        16, 16, destWH3, destWH3, -1, false);
        if (ehescada) {
                    framebuff.blit(guis, 128, 16, x, y,
                            16, 16, destWH2, destWH2, transpMax, false);
        } else {
                framebuff.blit(guis, 128, 0, x, y,
                    16, 16, destWH2, destWH2, transpMax, false);
        }
        String s = "" + quantidade;
        r_aux = glFont.getStringBounds(s, r_aux);
        // The count is right-aligned to the box's right edge, with its baseline on the bottom
        // edge.
        glFont.blitString(framebuff, s, x + destWH2 - r_aux.width, y + destWH2, transpMax, cor_w);
    }

    private void blitObj(FrameBuffer framebuff, int pos, int coluna, int linha, int id, int quantidade, int usado, int origem) {
        int x;
        int y;
        if(pos < 0){ //Saida de um coisa
            return;
        }
        if (origem == 1) {
            x = boxGrandeXs[pos];
            y = boxGrandeYs[pos];
        } else {
            x = boxCraftXs[pos];
            y = boxCraftYs[pos];
        }
                framebuff.blit(itens, coluna * 16, linha * 16, x, y,
                        16, 16, destWH2, destWH2, transpMax, false);

        // Collectible items show a count; all others show a durability bar, and no bar when usado
        // is -1.
        if (OtherTipos.isColecionavel(id)) {
            String s = "" + quantidade;
            r_aux = glFont.getStringBounds(s, r_aux);
            glFont.blitString(framebuff, s,
                    x + destWH2 - r_aux.width,
                    y + destWH2, transpMax, cor_w);
        } else {
            // Durabillity represeation
            if (usado != -1) {
                // For example, usado 30 with a max of 120 gives 0.25, so the inner bar is a
                // quarter of destWH2 wide. Values over the max are clamped to a full bar.
                float proporcao = usado / ((float) OtherTipos.maxGastavel(id, false));
                proporcao = (proporcao > 1) ? 1 : proporcao;


                //fora
                framebuff.blit(guis, 50, 6,
                        x,
                        (y + destWH2 - destHbarrinha),
                        6, 6, destWH2, destHbarrinha, transpMax, false);

                //dentro
                framebuff.blit(guis, 50, 0,
                        x,
                        (y + destWH2 - destHbarrinha),
                        6, 6, (int) (proporcao * destWH2), destHbarrinha, transpMax, false);
            }
        }
    }

    public void blit_item_carregado(FrameBuffer framebuff) {
        if (carregando_item) {
            // For the first 100 ms after time_aux, the item is drawn in its source slot under a
            // fading box. After that it follows x,y at the picked-up size.
            long time_aux_2 = System.currentTimeMillis() - time_aux;

            /***************
             * Normalizador
             ***************/
            if (time_aux_2 < 100 && item_carregado_eh_box) {
                boolean ehescada = ehEscada(item_carregado_id, item_carregado_eh_box);

                int linha = BlocosTipos.getLinha(item_carregado_id, 1);
                int coluna = BlocosTipos.getColuna(item_carregado_id, 1);

                if (box_origem_carregado == 1) {
                    blita_fade_out(framebuff, boxGrandeXs[posicao_item_carregado],
                            boxGrandeYs[posicao_item_carregado]);
                    blitBloco(framebuff, posicao_item_carregado, coluna, linha, ehescada, quantidade_item_carregado, 1);
                }
                if (box_origem_carregado == 2) {
                    int pos2;
                    pos2 = posicao_item_carregado;
                    // Turns -(k+1) into the grid box of product k: -1→7, -2→8, -3→10, -4→11. No
                    // later test can rematch, because every result is 7 or more.
                    if (pos2 < 0) {
                        pos2 *= -1;
                        pos2--;
                        pos2 = (pos2 == 0) ? 7 : pos2;
                        pos2 = (pos2 == 1) ? 8 : pos2;
                        pos2 = (pos2 == 2) ? 10 : pos2;
                        pos2 = (pos2 == 3) ? 11 : pos2;
                    }
                    blita_fade_out(framebuff, boxCraftXs[pos2],
                            boxCraftYs[pos2]);
                    // For a product slot the position passed on is still negative, so only the
                    // fade box appears here.
                    blitBloco(framebuff, posicao_item_carregado, coluna, linha, ehescada, quantidade_item_carregado, 2);
                }
                if (box_origem_carregado == 3) {
                    // The point (-10,-10) means the source is gui1, so the fade is drawn by
                    // gui1.blitFadeBox.
                    blita_fade_out(framebuff, -10, -10);
                    gui1.blitDoubleClique(framebuff, coluna, linha, item_carregado_eh_box, ehescada,
                            item_carregado_id, quantidade_item_carregado, posicao_item_carregado);
                }
            } else if (time_aux_2 < 100 && !item_carregado_eh_box) {
                int linha = OtherTipos.getLinha(item_carregado_id);
                int coluna = OtherTipos.getColuna(item_carregado_id);

                if (box_origem_carregado == 1) {
                    blita_fade_out(framebuff, boxGrandeXs[posicao_item_carregado],
                            boxGrandeYs[posicao_item_carregado]);
                    blitObj(framebuff, posicao_item_carregado, coluna, linha, item_carregado_id, quantidade_item_carregado, durabilidade_item_carregado, 1);
                }
                if (box_origem_carregado == 2) {
                    int pos2;
                    pos2 = posicao_item_carregado;
                    if (pos2 < 0) {
                        pos2 *= -1;
                        pos2--;
                        pos2 = (pos2 == 0) ? 7 : pos2;
                        pos2 = (pos2 == 1) ? 8 : pos2;
                        pos2 = (pos2 == 2) ? 10 : pos2;
                        pos2 = (pos2 == 3) ? 11 : pos2;
                    }
                    blita_fade_out(framebuff, boxCraftXs[pos2],
                            boxCraftYs[pos2]);
                    blitObj(framebuff, posicao_item_carregado, coluna, linha, item_carregado_id, quantidade_item_carregado, durabilidade_item_carregado, 2);
                }

                if (box_origem_carregado == 3) {
                    blita_fade_out(framebuff, -10, -10);
                    gui1.blitDoubleClique(framebuff, coluna, linha, item_carregado_eh_box, false,
                            item_carregado_id, quantidade_item_carregado, posicao_item_carregado);
                }
            } else /**************
             * Normaliza
             **************/ {

                boolean ehescada = false;
                int linha, coluna;

                if (item_carregado_eh_box) {
                    ehescada = BlocosTipos.ehEscada(item_carregado_id) != 0;

                    linha = BlocosTipos.getLinha(item_carregado_id, 1);
                    coluna = BlocosTipos.getColuna(item_carregado_id, 1);
                } else {
                    linha = OtherTipos.getLinha(item_carregado_id);
                    coluna = OtherTipos.getColuna(item_carregado_id);
                }

                if (item_carregado_eh_box) {

                            // The carried item is drawn at the picked-up size, shifted up and left
                            // by xoff_pego.
                            framebuff.blit(blocos, coluna * 16, linha * 16, x + xoff_blockp - xoff_pego,
                                    y + yoff_blockp - xoff_pego, 16, 16, destWH3_pego, destWH3_pego, -1, false);
                        if (ehescada)
                            framebuff.blit(guis, 128, 16, x - xoff_pego, y - xoff_pego,
                                    16, 16, destWH2_pego, destWH2_pego, transpMax, false);
                        else
                            framebuff.blit(guis, 128, 0, x - xoff_pego, y - xoff_pego,
                                    16, 16, destWH2_pego, destWH2_pego, transpMax, false);

                } else {
                    framebuff.blit(itens, coluna * 16, linha * 16, x - xoff_pego,
                            y - xoff_pego, 16, 16, destWH2_pego, destWH2_pego, transpMax, false);
                }
            }
        }
    }

    private void blita_fade_out(FrameBuffer framebuff, int x, int y) {
        if (quantidade_item_carregado > 0) {
            long time_aux_2 = System.currentTimeMillis() - time_aux; // max 100ms
            // Alpha falls linearly from 10 to 0 over 100 ms. At 0 ms it is 10, at 50 ms it is 5,
            // and at 95 ms it is 0 after truncation.
            int alfa = (int) (10f - time_aux_2 * 10f / 100f);
            if (x == -10 && x == -10)
                gui1.blitFadeBox(framebuff, alfa, posicao_item_carregado);
            else
                framebuff.blit(guis, 0, 30, x, y, 16, 16, destWH2,
                        destWH2, alfa, false);
        }
    }


    public void upgradeCurrentForno() {
        // The smelt time must be read before forno.upgrade changes, because the rescale below
        // needs both the old and new times.
        int maxt = FornoManager.getTimeToSmelt(forno);
        sobreCompra = false;
        fornoUpgrade++;
        // The level is capped at 3. Every call that ends at level 3 reports both achievements
        // again.
        if (fornoUpgrade >= 3) {
            fornoUpgrade = 3;

            Achievements.fezO(28);
            Achievements.fezO(66);
        }

        forno.upgrade = fornoUpgrade;

        // Keeps the smelting progress as the same fraction of the new time. For example, dt 100 of
        // 200 becomes 75 when the new time is 150. The float cast stops the quotient truncating to
        // 0.
        forno.dt = (int) ((forno.dt / (float) maxt) * FornoManager.getTimeToSmelt(forno));
        // Redraws the furnace in the world with the model for its new level, lit or unlit.
        if(forno.aceso) {
            MRenderer.refactObj(forno.i, forno.j, OtherTipos.getFornoAceso(forno.upgrade));
        } else {
            MRenderer.refactObj(forno.i, forno.j, OtherTipos.getFornoApagado(forno.upgrade));
        }

        // The level, from 1 to 3, fits in a byte and is sent with the furnace's cell so other
        // players see the upgrade.
        if (MultiPlayer.ehMultiPlayer())
            MultiPlayer.upgradeForno((byte) fornoUpgrade, forno.i, forno.j);
    }

}
