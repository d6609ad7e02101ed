/*
 * Keeps a trader's stock in eight parallel slot arrays, with qual as the slot currently on show.
 * setItem fills a slot, Shop.getAItem stocks slots, and setRes copies the chosen slot into the in
 * and out fields that describe the two sides of the trade. getNext, getPrev, hasNext and hasPrev
 * skip slots whose id is 0 or whose count is not positive. startConv and reset pick a slot to show
 * and stock the trader on first use. comprouAtual uses up one unit and may create offers, using S1
 * against 40% of Xtotal computed by calculaVals.
 */
package com.cysalia.marcelo.lostminer.mobs.actions;

import com.cysalia.marcelo.lostminer.globalvalues.Shop;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;

import java.io.Serializable;
import java.util.Random;

public class TraderInvent implements Serializable {
  private static final long serialVersionUID = 1L;
  public boolean[] compra;//compra==true: o trader compra o item em troca do item 125
  public int[] qInterna;
  public int[] packq;
  public int[] id;
  public boolean[] ehBox;
  public int[] preco;

  /**
   * Value of the stock at the last calculaVals: the sum over slots of count times price.
   */
  public int Xtotal = 0;
  public int S1 = 0;// ITENS COMPRADOS DESDE Q X FOI CALCULADO
  public int Stotal = 0;// TOTAL DE ITENS COMPRADOS
  public int itens_n = 0;

  /**
   * Number of slots; every slot array is this long.
   */
  private int maxTotal = 8;

  //variaveis atuais
  public int inQ= 0;
  public int inPackQ=0;
  public int inId;
  public boolean inehBox = false;


  public int outQ = 0;
  public int outPackQ = 0;
  public int outId;
  public boolean outehBox = false;


  /**
   * Index of the slot on show; reset briefly sets it to -1 when nothing is live.
   */
  private int qual = 0;

  public int types;
  public int seed;

  public boolean Vendedor = true;



  public TraderInvent(int seed, int types) {
    this.seed = seed;
    this.types = types;
    compra = new boolean[maxTotal];
    qInterna = new int[maxTotal];
    packq = new int[maxTotal];
    id = new int[maxTotal];
    ehBox = new boolean[maxTotal];
    preco = new int[maxTotal];
    // Drawn from a Random built on seed, so a given seed always gives the same result.
    if (new Random(seed).nextFloat() >= 0.7) {// 30% das vezes nao eh vendedor
      Vendedor =false;
    }
  }

  public void calculaVals() {
    Xtotal = 0;
    for (int in = 0; in < maxTotal; in++) {
      Xtotal += qInterna[in] * preco[in];
    }
  }

  public void update() {
    System.out.println("CHAMOU UPDATE");
    calculaVals();
    S1 = 0;
  }

  public void setItem(int index, int q, int iid, boolean ebox, int pack_q, int precovar,
                      int iid2, boolean ebox2, int pack_q2) {
    boolean comprando = false;

    // Normalises offers that name id 125: count and price swap and the second item is stored. For
    // example q 10, iid 125, precovar 2, iid2 7 gives a slot with id 7, count 2, price 10 and
    // compra true.
    if (iid == 125 && !ebox) {
      comprando = true;
      int trocaQ = q;
      q = precovar;
      precovar = trocaQ;

      iid = iid2;
      ebox = ebox2;
      pack_q = pack_q2;
    }
    compra[index] = comprando;
    qInterna[index] = q;
    packq[index] = pack_q;
    id[index] = iid;
    ehBox[index] = ebox;


    int preco = precovar;
    this.preco[index] = preco;

  }

  private void setRes(int val) {
    qual = val;
    // For a compra slot the in side is the slot's item and the out side is its price in id 125;
    // otherwise the two sides are reversed.
    if (compra[qual]) {
      inQ =   qInterna[qual];
      inPackQ=packq[qual];
      inId = id[qual];
      inehBox =ehBox[qual];

      outQ =   preco[qual];
      outPackQ =preco[qual];
      outId = 125;
      outehBox =false;
    } else {
      inQ = preco[qual];
      inPackQ=preco[qual];
      inId = 125;
      inehBox = false;

      outQ = qInterna[qual];
      outPackQ =packq[qual];
      outId =id[qual];
      outehBox = ehBox[qual];
    }

  }

  public void getNext() {
    int newq = nextInt();
    if (newq != qual) {
      setRes(newq);
    }

  }

  public void getPrev() {
    int newq = prevInt();
    if (newq != qual) {
      setRes(newq);
    }
  }

  private int nextInt() {
    int newq = qual;
    do {
      newq++;
    } while (newq < maxTotal && (id[newq] == 0 || qInterna[newq] <= 0));
    if (newq < maxTotal) {
      return newq;
    } else {
      return qual;
    }
  }

  private int prevInt() {
    int newq = qual;
    do {
      newq--;
    }
    while (newq >= 0 && (id[newq]==0 || qInterna[newq] <= 0));
    if (newq >= 0) {
      return newq;
    } else {
      return qual;
    }
  }

  public boolean hasNext() {
    int newq = nextInt();
    return newq != qual;
  }

  public boolean hasPrev() {
    int newq = prevInt();
    return newq != qual;
  }

  public void startConv() {
    // Keeps the current slot if it is still live; otherwise reset picks one.
    if (id[qual]!=0 && qInterna[qual]>0) {
      setRes(qual);
    } else {
      reset();
    }
  }

  public void reset() {
    int inicial = -1;
    for (int i=0;i<maxTotal;i++) {
      if (id[i]!=0 && qInterna[i]>0) {
        inicial = i;
        break;
      }
    }
    qual = inicial;
    if (qual!=-1) {
           setRes(qual);
    } else {
      // A trader with no live slot gets slots 0 to 2 always, and slots 3 to 7 with falling chances
      // of 0.6, 0.4, 0.3, 0.2 and 0.1.
      System.out.println("INICIANDO ITENS");//primera conv a ser iniciada
      qual = 0;
      Shop.getAItem(this,0);
      Shop.getAItem(this,1);
      Shop.getAItem(this,2);
      if ((float) Math.random()<=0.6) {
        Shop.getAItem(this,3);
      }
      if ((float) Math.random()<=0.4) {
        Shop.getAItem(this,4);
      }
      if ((float) Math.random()<=0.3) {
        Shop.getAItem(this,5);
      }
      if ((float) Math.random()<=0.2) {
        Shop.getAItem(this,6);
      }
      if ((float) Math.random()<=0.1) {
        Shop.getAItem(this,7);
      }
      setRes(qual);
    }

  }

  private int getFirstFree() {
    int empt = -1;
    for (int i=0;i<maxTotal;i++) {
      // Returns -1 when all eight slots are live.
      if (id[i]==0 || qInterna[i]<=0) {
        empt = i;
        break;
      }
    }
    return empt;
  }

  //cria novos itens se as compras desde o ultimo calculo passam 0.4 de X
  public void comprouAtual() {
    // S1 and Stotal grow by the slot's price, not by units.
    S1 += preco[qual];
    Stotal += preco[qual];//itens comprados
    qInterna[qual]--;

    if (qInterna[qual] <= 0) {
      id[qual] = 0;
      ehBox[qual] = false;
      preco[qual] = 0;
      packq[qual] = 0;
    }
    int vazio = getFirstFree();
    if (vazio != -1) {
      // With Xtotal 50, limC is 20, so new offers need S1 above 20. Only update sets S1 back to
      // zero, so later sales keep rolling for offers until it is called.
      int limC = (int) (0.40f * (float) Xtotal);
      System.out.println(limC);
      System.out.println(S1);
      System.out.println(Stotal);
      // An empty trader always restocks slot 0, and slots 1 to 3 by chance.
      if (everyEmpty()) {
        System.out.println("tudo vazio..");
        qual = 0;
        criaNovo(qual, true, false);
        setRes(qual);
        if ((float) Math.random() <= 0.6) {
          criaNovo(1, false, false);
        }
        if ((float) Math.random() <= 0.2) {
          criaNovo(2, false, false);
        }
        if ((float) Math.random() <= 0.1) {
          criaNovo(3, false, false);
        }
      } else {
        if (S1 > limC) {
          double valcria = (float) Math.random();
          if (valcria <= (0.6)) {
               System.out.println("probabilidade de item..");
               criaNovo(vazio, true,true);
               // The second item's 0.3 chance lies inside the first's 0.6, so a second item always
               // comes with a first.
               if (valcria<=0.3) {
                 int vazio2 =  getFirstFree();
                 if (vazio2!=-1) {
                       criaNovo(vazio2, false,true);
                 }
               }
          }
        }
      }
    }
  }

  private boolean everyEmpty() {
    int max = -1;
    for (int i=0;i<maxTotal;i++) {
      if (id[i]!=0 && qInterna[i]>0) {
        max = i;
      }
    }
    return (max==-1);
  }

  private void criaNovo(int vazio,boolean resetandolistabools, boolean removeEspaco) {
    // Compacting moves the live slots to the front, which changes their indices; the free slot is
    // found again afterwards.
    if (removeEspaco) {
      boolean[] compraNEW;
      int[] qNEW;
      int[] packqNEW ;
      int[] idNEW; 
      boolean[] ehBoxNEW ;
      int[] precoNEW;
      compraNEW = new boolean[maxTotal];
      qNEW = new int[maxTotal];
      packqNEW = new int[maxTotal];
      idNEW = new int[maxTotal];
      ehBoxNEW = new boolean[maxTotal];
      precoNEW = new int[maxTotal];
      int sizeit = 0;
      // compacta os itens validos no inicio das listas
      for (int j=0;j<maxTotal;j++) {
        if (id[j]==0 || qInterna[j]<=0) continue;
            
        compraNEW[sizeit] = compra[j];
        qNEW[sizeit] = qInterna[j];
        packqNEW[sizeit] = packq[j];
        idNEW[sizeit] = id[j];
        ehBoxNEW[sizeit] = ehBox[j];
        precoNEW[sizeit] = preco[j];
        sizeit++;
      }
      compra = compraNEW;
      qInterna = qNEW;
      packq = packqNEW;
      id = idNEW;
      ehBox = ehBoxNEW;
      preco = precoNEW;
      vazio = getFirstFree();
    }
    System.out.println("criou item novo");
    ManejaEfeitos.newOffer();
    Shop.getAItem(this,vazio);

    // reset then shows the first live slot, so qual can move away from the sold slot.
    reset();
  }

  public boolean jahPossueElem(int it,boolean box) {
    int index=-1;
    for (int j=0;j<maxTotal;j++) {
      // Matches on id and box only, whatever the count.
      if (it == id[j] && box == ehBox[j]) {
        index = j;
        break;
      }
    }
    return (index!=-1);
  }
  
  
}
