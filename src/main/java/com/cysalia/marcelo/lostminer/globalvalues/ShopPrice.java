package com.cysalia.marcelo.lostminer.globalvalues;

/** One trade a trader may offer: pack size, item, base price, category (Shop's constants), offers and level. */
public class ShopPrice {
	public int quant;
	public int id;
	public boolean ehBox;
	public int minPrize, maxPrize;
	public int categoria;
	public int quantOfertasMin, quantOfertasMax;
	public int minLevel;

	public ShopPrice(int quant, int id, boolean ehBox, int preco, int categoria, int quantOfertasMax, int minLevel) {
		this.quant = quant;
		this.id = id;
		this.ehBox = ehBox;
		this.minPrize = preco;
		this.maxPrize = preco + preco / 2;//ate 50% acima do minimo
		this.categoria = categoria;
		this.quantOfertasMin = 1;
		this.quantOfertasMax = quantOfertasMax;
		this.minLevel = minLevel;
	}
}
